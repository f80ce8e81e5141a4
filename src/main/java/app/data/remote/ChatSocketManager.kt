/*
 * Sends votes and subscriptions over a chat socket and opens that socket with resolveVote, which
 * hands incoming traffic to a ChatSocketListener. The socket lives in webSocketClient, and
 * resolveVote replaces it, so sendVote and subscribe write to whichever socket was opened last.
 * refreshId is shared with the listener, which sets it from each received message; connect clears
 * it.
 */
package app.data.remote

import app.chat.ActionObserver
import app.chat.FetchMessagesCallback
import app.network.ApiResult
import com.quavelio.data.models.api.SendMessageRequest
import com.quavelio.data.models.api.SendVoteRequest
import com.quavelio.data.models.api.VotedMessage
import com.google.gson.Gson
import app.config3.EnvironmentConfig as EnvironmentSelector
import app.bottle2.TokenStore
import network.VoteChannel
import okhttp3.Request

class ChatSocketManager(
    val webSocketClient: ApiResult
) : VoteChannel {
    /**
     * When not null, resolveVote sends it as the c-id header together with ws-refresh "1", so the
     * server can resume that conversation.
     */
    var refreshId: String? = null

    override fun connect() {
        refreshId = null
    }

    override fun sendVote(votedResponse: VotedMessage) {
        // A fresh Gson is built per call; the record separator appended below marks the end of the
        // frame.
        val json = Gson().toJson(SendVoteRequest(arguments = listOf(votedResponse), type = 1))
        webSocketClient.webSocket.send(json + "\u001e")
    }

    override fun subscribe(questionId: String, onMessage: ActionObserver) {
        val json = Gson().toJson(SendMessageRequest(arguments = listOf(questionId), type = 1))
        webSocketClient.webSocket.send(json + "\u001e")
        // Runs right after the send is queued, not after any server reply.
        onMessage(Unit)
    }

    override fun close() {
        webSocketClient.close()
    }

    override fun resolveVote(refresh: Boolean?, callback: FetchMessagesCallback) {
        val environment = EnvironmentSelector.selected
        val base = environment.url.let { url ->
            val withSlash = if (url.endsWith("/")) url else "$url/"
            // The replaced value is not used, so the URL keeps its https scheme.
            if (withSlash.startsWith("https")) withSlash.replace("https", "wss")
            withSlash
        }
        val fullUrl = "${base}chat?access_token=${TokenStore.getPrefs().getString("com.quavelio.accesstoken", null)}"
        // Taken as a snapshot before the headers are built, so a listener update during setup
        // cannot split c-id from ws-refresh.
        val currentRefreshId = refreshId
        val listener = ChatSocketListener(
            chatSocket = this,
            onMessageCallback = callback,
            requestChatHistory = refresh,
        )
        val builder = Request.Builder().url(fullUrl)
        builder.addHeader("tenant", environment.tenant)
        if (currentRefreshId != null) {
            builder.addHeader("c-id", currentRefreshId)
            builder.addHeader("ws-refresh", "1")
        }
        val request = builder.build()
        // Stores the new socket, and later sends go through it; a socket stored earlier is not
        // closed here.
        webSocketClient.webSocket = webSocketClient.client.newWebSocket(request, listener)
    }
}

package app.data.remote

import app.chat.FetchMessagesCallback
import app.util.AnswerTextFormatter
import com.quavelio.data.models.api.Message
import com.quavelio.data.models.api.WebSocketMessage
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ChatSocketListener(
    private val chatSocket: ChatSocketManager,
    private val onMessageCallback: FetchMessagesCallback,
    private val requestChatHistory: Boolean?
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        webSocket.send("{\"protocol\":\"json\",\"version\":1}\u001e")
        // Only an explicit true asks for history; a null value counts as false.
        if (requestChatHistory == true) {
            webSocket.send("{\"arguments\":[],\"target\":\"GetChat\",\"type\":1}\u001e")
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        var socketMessage: WebSocketMessage? = null
        try {
            // Frames end with the record separator character, which is stripped before parsing.
            val cleaned = text.replace("\u001e", "")
            socketMessage = AnswerTextFormatter.fromJson(cleaned, WebSocketMessage::class.java)
        } catch (_: Exception) {
            // Frames that cannot be parsed are dropped without telling the callback.
            return
        }
        try {
            if (socketMessage != null && socketMessage.type == 1) {
                if (socketMessage.target != null) {
                    val parsedMessage =
                        AnswerTextFormatter.fromJson(socketMessage.target, Message::class.java)

                    // Falls back to convId when conversationId is null or blank. For example,
                    // conversationId "" with convId "abc" gives "abc", and both null gives null,
                    // which drops the resume headers on the next resolveVote.
                    val actual = parsedMessage?.conversationId?.takeIf { it.isNotBlank() }
                        ?: parsedMessage?.convId
                    chatSocket.refreshId = actual
                    // Reaches the callback even when the parsed message is null; any exception
                    // thrown here, including one from the callback, is swallowed below.
                    onMessageCallback.invoke(parsedMessage, null)
                }
            } else if (socketMessage != null && socketMessage.type == 7) {
                chatSocket.webSocketClient.close()
            }
        } catch (_: Exception) {
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        onMessageCallback.invoke(null, "closing")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        onMessageCallback.invoke(null, "closed")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Closes the client before reporting, so the callback sees "failed" after shutdown has
        // begun.
        chatSocket.webSocketClient.close()
        onMessageCallback.invoke(null, "failed")
    }
}

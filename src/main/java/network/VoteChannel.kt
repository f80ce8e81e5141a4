package network

import app.chat.ActionObserver
import app.chat.FetchMessagesCallback
import com.quavelio.data.models.api.VotedMessage

/**
 * A channel for sending and receiving votes on chat messages.
 */
interface VoteChannel  {

    fun sendVote(votedMessage : VotedMessage)
    fun connect()
    fun subscribe(channelName: String, actionObserver: ActionObserver)

    fun close()

    /** Forgets the conversation id, so the next resolveVote starts a new conversation. */
    fun clear() = connect()

    /**
     * vote is nullable, so null is a valid argument besides true and false.
     */
    fun resolveVote(vote: Boolean?, fetchMessagesCallback: FetchMessagesCallback)
}

package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavelio.data.models.api.Message
import com.quavelio.data.models.api.VotedMessage
import network.VoteChannel

class MessagesViewModel(val webSocketRepository: VoteChannel) : ViewModel() {

    val messages = MutableLiveData<List<Message>>()
    val successMessage = MutableLiveData<Message>()
    val failureMessage = MutableLiveData<Message>()
    val emptyEvent = MutableLiveData<Unit>()
    val loadingState = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Unit>()

    fun fetchMessages(refresh: Boolean?) {
        // Only the first answer after the request may be treated as skipped
        var skip = refresh

        // The original isSkip goes to the request; the local copy is cleared after each answer, so
        // later answers take the bot branch.
        webSocketRepository.resolveVote(refresh){message,error->
            message?.run {
                if (!this.messages.isNullOrEmpty()){
                    skip = false
                    this@MessagesViewModel.messages.postValue((this.messages)?.map { it.toMessage() })
                }else if(skip==true) {
                    skip = false
                    this@MessagesViewModel.messages.postValue((this.messages)?.map { it.toMessage() })

                } else {
                    skip = false
                    // Marked before routing, so both success and failure observers get bot
                    // messages.
                    this.markAsFromBot()
                    when (this.type) {
                        0 -> successMessage.postValue((message))
                        else -> failureMessage.postValue(message)
                    }
                }
            }?: run {

                // A null message with a blank or null error posts nothing, and skip stays set.
                if (!error.isNullOrBlank()) {
                    skip = false
                    emptyEvent.postValue(Unit)
                }
            }
        }
    }

    /** The chat socket, for the fragment to clear or close it. */
    val repository: VoteChannel get() = webSocketRepository

    fun sendVote(votedMessage: VotedMessage) = webSocketRepository.sendVote(votedMessage)

    /** Sends a question; refreshEvent fires once it is queued. */
    fun postMessage(question: String) = webSocketRepository.subscribe(question, ActionObserver(this))

    /** After a reply, a refresh in progress asks the server for the whole history again. */
    fun getMessages(refresh: Boolean) {
        if (refresh) fetchMessages(refresh = true)
    }
}

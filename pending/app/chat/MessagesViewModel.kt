package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavelio.data.models.api.Message
import network.VoteChannel

class MessagesViewModel(val webSocketRepository: VoteChannel) : ViewModel() {

    val messages = MutableLiveData<List<Message>>()
    val successMessage = MutableLiveData<Message>()
    val failureMessage = MutableLiveData<Message>()
    val emptyEvent = MutableLiveData<Unit>()
    val loadingState = MutableLiveData<Unit>()
    val refreshEvent = MutableLiveData<Unit>()

    fun fetchMessages(isSkip: Boolean?) {
        // Only the first answer after the request may be treated as skipped
        var skip = isSkip

        // The original isSkip goes to the request; the local copy is cleared after each answer, so
        // later answers take the bot branch.
        webSocketRepository.resolveVote(isSkip){message,error->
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
}

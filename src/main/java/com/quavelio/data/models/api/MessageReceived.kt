/*
 * Gson-mapped entry of Message.messages, read from the capitalised IsFromBot key, unlike Message's
 * isFromBot; toMessage lifts it into a standalone Message.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class MessageReceived(
    @SerializedName("MessageId")
    val messageId: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Rating")
    var rating: Int?,
    @SerializedName("Type")
    val type: Int?,
    @SerializedName("TimeStamp")
    val TimeStamp: String?,
    @SerializedName("IsFromBot")
    var isFromBot: Boolean = true,
) {
    internal fun toMessage(): Message {
        // Copies messageId, message, rating, type and isFromBot, and leaves TimeStamp, both
        // conversation ids, isError and messages null.
        return Message(
            messageId = messageId,
            message = message,
            rating = rating,
            type = type,
            TimeStamp = null,
            isFromBot = isFromBot,
            convId = null,
            conversationId = null,
            isError = null,
            messages = null
        )
    }
}

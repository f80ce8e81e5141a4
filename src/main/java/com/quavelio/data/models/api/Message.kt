/*
 * Gson-mapped chat message or conversation, which may carry nested received messages; rating,
 * isFromBot and isError are mutable so they can change after parsing.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("Id")
    val convId: String?,
    @SerializedName("ConversationId")
    val conversationId: String?,
    @SerializedName("MessageId")
    val messageId: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Messages")
    val messages: List<MessageReceived>?,
    @SerializedName("Rating")
    var rating: Int?,
    @SerializedName("Type")
    val type: Int?,
    @SerializedName("TimeStamp")
    val TimeStamp: String?,
    @SerializedName("isFromBot")
    var isFromBot: Boolean = true,
    @SerializedName("isError")
    var isError: Boolean? = null
) {
    /**
     * Sets the flag back to true after it was parsed or set as false.
     */
    fun markAsFromBot() {
        isFromBot = true
    }
}

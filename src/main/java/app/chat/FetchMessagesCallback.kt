package app.chat

import com.quavelio.data.models.api.Message

/**
 * What the chat socket reports: a parsed message, or null with a reason ("closing", "closed",
 * "failed").
 */
typealias FetchMessagesCallback = (message: Message?, error: String?) -> Unit

package app.chatui

/** The chat bot dialog opened from the dashboard: ChatFragment, an AppCompatDialogFragment. */
typealias ChatBotDialog = ChatFragment

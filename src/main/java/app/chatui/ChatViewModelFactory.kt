package app.chatui

/** The factory ChatFragment builds its MessagesViewModel with (Kodein lookup). */
internal typealias ChatViewModelFactory = FragmentViewModelProvider

package scratch

/** The scratch card listener under the name the carousel imports. */
typealias ScratchCardListener = listeners.ScratchCardListener

package app.callback

/**
 * Listener for updates
 */
interface UpdateListener {
    /**
     * Receives each update as a non-null UpdateEvent.
     */
    fun onUpdate(item: UpdateEvent)
}

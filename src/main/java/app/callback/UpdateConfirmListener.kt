package app.callback

/**
 * A screen asked whether a pending update may go ahead; it answers through [callback] (true to
 * proceed).
 */
interface UpdateConfirmListener {
    fun onUpdate(callback: (Boolean) -> Unit)
}

package app.listener

/** Told when the unpair confirmation sheet closes, whether or not the bottle was unpaired. */
interface UnpairListener {
    fun onDismissed()
}

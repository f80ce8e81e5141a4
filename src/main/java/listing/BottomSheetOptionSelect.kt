package listing

/**
 * The two choices of the admit sheet shown to an event admin.
 */
interface BottomSheetOptionSelect {
    /** Admits the admin themself. */
    fun admitCode()

    /** Scans someone else's QR code. */
    fun scanQr()

    /** The sheet's "myself" button. */
    fun onMyself() = admitCode()

    /** The sheet's "someone else" button. */
    fun onSomeoneElse() = scanQr()
}

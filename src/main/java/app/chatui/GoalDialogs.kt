package app.chatui

import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.binding.ListFooterBinding

/**
 * Closes the dialog: with allowStateLoss it may run after the host saved its state. fromOnDismiss
 * (the dialog is already going away by itself) leaves nothing to do.
 */
internal fun DialogFragment.dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
    if (fromOnDismiss) return
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
}

/** The smart goals dialog's close button (R.id.got_it), which ListFooterBinding names actionButton. */
internal val ListFooterBinding.gotIt: Button get() = actionButton

/*
 * Forwards a cancel event from any DialogInterface to the wrapped i0_2 by calling its own cancel
 * method.
 */
package app.facebook;

import android.content.DialogInterface;

import app.facebook.i0_2;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final i0_2 dialog;

    public DialogCancelListener(i0_2 webDialog) {
        this.dialog = webDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.cancel();
    }
}

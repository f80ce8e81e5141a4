/*
 * Removes an alert dialog from DialogHelper.pendingDialogs when it is dismissed. This undoes the
 * add made by DialogShowListener, so the collection only holds dialogs that have been shown and
 * not yet dismissed.
 */
package app.bottle2;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AlertDialog builder;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.builder = alertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AlertDialog $builder = this.builder;
        Intrinsics.checkNotNullParameter($builder, "$builder");
        DialogHelper.pendingDialogs.remove($builder);
    }
}

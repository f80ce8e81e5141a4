/*
 * Whenever the chat input gains focus, sets soft input mode 5 on the stored dialog's window;
 * losing focus does nothing.
 */
package app.chatui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DialogFocusListener implements View.OnFocusChangeListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogFocusListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        KProperty<Object>[] properties = ChatFragment.propertyDelegates;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (z) {
            Window window = dialog.getWindow();
            // getWindow may return null, and then no mode is set.
            if (window != null) {
                // Keep the soft keyboard visible
                window.setSoftInputMode(5);
            }
        }
    }
}

/*
 * Handles key presses on one cell of a multi-cell code entry, identified by its index. On a
 * backspace key-down, a filled cell has its stored value cleared and the listener is told the code
 * is incomplete. An already blank cell instead sends focus to the previous cell. Returning false
 * leaves the key event unconsumed, so the EditText still applies its own backspace handling.
 */
package app.auth2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.text.StringsKt;

import com.quavelio.ui.components.otp.OtpView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OtpBackspaceListener implements View.OnKeyListener {
    public final EditText editText;
    public final OtpView otpView;
    public final int index;

    public OtpBackspaceListener(EditText editText, OtpView otpView, int i) {
        this.editText = editText;
        this.otpView = otpView;
        this.index = i;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = OtpView.NO_VALUE;
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$this_apply");
        OtpView otpView = this.otpView;
        Intrinsics.checkNotNullParameter(otpView, "this$0");
        // Backspace pressed: clear this cell, or move focus to the previous cell when it is already empty
        if (keyEvent.getAction() == 0 && i == 67) {
            // The text is trimmed first, so a cell holding only whitespace counts as empty and
            // moves focus back instead of clearing.
            if (StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() > 0) {
                // The caret is moved to the end so the EditText's own backspace removes the
                // character. With the caret before it, nothing would be deleted.
                if (editText.getSelectionEnd() < editText.getText().length()) {
                    editText.setSelection(editText.getText().length());
                }
                // Null marks this index as unfilled in the view's shared values map.
                otpView.values.put(this.index, null);
                OtpView.OtpListener otpListener = otpView.listener;
                if (otpListener != null) {
                    otpListener.onIncomplete();
                }
            } else {
                int i3 = this.index;
                // The first cell has no previous cell, so backspace in an empty first cell does
                // nothing here.
                if (i3 > 0) {
                    ArrayList arrayList = otpView.editTexts;
                    int i4 = i3 - 1;
                    ((EditText) arrayList.get(i4)).requestFocus();
                }
            }
        }
        return false;
    }
}

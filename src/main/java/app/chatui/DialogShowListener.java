/*
 * Runs when the chat dialog is shown. It focuses the fragment's input field, asks ViewUtils to
 * show the keyboard for it, and sets soft input mode 5 on the dialog window. DialogFocusListener
 * sets the same mode again on later focus gains.
 */
package app.chatui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import com.quavelio.ui.components.EditTextKeyboardVisible;

import app.ui.binding.EditProfileBinding2;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ChatFragment owner;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogShowListener(ChatFragment owner, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        KProperty<Object>[] properties = ChatFragment.propertyDelegates;
        ChatFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditProfileBinding2 binding = owner.binding;
        // checkNotNull throws if the fragment's binding is null, so this listener must only fire
        // while the binding is set.
        Intrinsics.checkNotNull(binding);
        binding.inputField.requestFocus();
        EditProfileBinding2 currentBinding = owner.binding;
        Intrinsics.checkNotNull(currentBinding);
        EditTextKeyboardVisible editText = currentBinding.inputField;
        Intrinsics.checkNotNullExpressionValue(editText, "botChatEditText");
        // Focus was requested first, so the field already holds focus when the keyboard is asked
        // for.
        ViewUtils.showKeyboard(editText);
        Window window = dialog.getWindow();
        if (window != null) {
            // Keep the soft keyboard visible
            window.setSoftInputMode(5);
        }
    }
}

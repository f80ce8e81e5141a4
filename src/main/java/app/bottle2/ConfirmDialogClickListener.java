/*
 * Wraps a dialog button's click. The optional delegate runs first. The dialog then either closes
 * or, when showLoading is set, stays open with a progress indicator shown and its buttons
 * disabled. The second constructor converts the common dialog layout binding to the card binding,
 * so both dialog kinds use the same click handling.
 */
package app.bottle2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.ui.binding.ProfileCardBinding;
import com.quavelio.databinding.DialogLayoutBinding;

import com.quavelio.ui.components.ActivityIndicatorButton;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ProfileCardBinding binding;

    public final AlertDialog dialogBuilder;
    public final View.OnClickListener delegate;

    public final boolean showLoading;

    /**
     * delegate may be null. The dialog and binding are null-checked only when a click arrives, not
     * here.
     */
    public ConfirmDialogClickListener(View.OnClickListener onClickListener, boolean z, AlertDialog alertDialog, ProfileCardBinding profileCardBinding) {
        this.delegate = onClickListener;
        this.showLoading = z;
        this.dialogBuilder = alertDialog;
        this.binding = profileCardBinding;
    }

    /** For the common dialog: its views as the card binding's dialog kind. */
    public ConfirmDialogClickListener(View.OnClickListener onClickListener, boolean z, AlertDialog alertDialog, DialogLayoutBinding dialogLayoutBinding) {
        this(onClickListener, z, alertDialog, dialogLayoutBinding.asProfileCardBinding());
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog $builder = this.dialogBuilder;

        ProfileCardBinding $binding = this.binding;

        Intrinsics.checkNotNullParameter($builder, "$builder");
        Intrinsics.checkNotNullParameter($binding, "$binding");
        View.OnClickListener onClickListener = this.delegate;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        // Without loading, the dialog closes right after the delegate runs; with loading, it is
        // not dismissed here.
        if (!this.showLoading) {
            $builder.dismiss();
            return;
        }
        // container is cast to ActivityIndicatorButton and button to Button, so a binding whose
        // views have other types fails with ClassCastException. Disabling both blocks further taps
        // while the indicator is showing.
        ActivityIndicatorButton activityIndicatorButton = (ActivityIndicatorButton) $binding.container;
        activityIndicatorButton.showProgress();
        activityIndicatorButton.setEnabled(false);
        ((Button) $binding.button).setEnabled(false);
    }
}

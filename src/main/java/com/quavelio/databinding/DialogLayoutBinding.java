/*
 * Binds the common dialog's views and can hand the same views over as a ProfileCardBinding. bind
 * finds the seven children under the LinearLayout root and the constructor stores them.
 * asProfileCardBinding builds a new wrapper around those stored references on each call, so no
 * view is looked up again.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ProfileCardBinding;
import com.quavelio.R;
import com.quavelio.ui.components.ActivityIndicatorButton;

/**
 * Views of R.layout.dialog_layout, the app's common dialog (DialogHelper): optional image, title,
 * message, optional "don't show again" checkbox, main and optional second button.
 */
public final class DialogLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView image;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final LinearLayout checkboxLayout;
    public final CheckBox showAgainCheckbox;
    public final ActivityIndicatorButton btnOk;
    public final Button btnNegative;

    /**
     * btnOk is an ActivityIndicatorButton and btnNegative a plain Button. Because the two
     * TextViews are adjacent, swapping tvTitle and tvMessage would compile and show each text in
     * the other's place.
     */
    public DialogLayoutBinding(LinearLayout rootView, AppCompatImageView image, TextView tvTitle, TextView tvMessage,
            LinearLayout checkboxLayout, CheckBox showAgainCheckbox, ActivityIndicatorButton btnOk, Button btnNegative) {
        this.rootView = rootView;
        this.image = image;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.checkboxLayout = checkboxLayout;
        this.showAgainCheckbox = showAgainCheckbox;
        this.btnOk = btnOk;
        this.btnNegative = btnNegative;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The same views as the shared card binding's dialog kind (kind 0), which the dialog's click
     * and checkbox handlers take.
     */
    public ProfileCardBinding asProfileCardBinding() {
        // The arguments follow the wrapper's constructor order, not this class's field order: the
        // negative button comes before OK, the checkbox layout before the image, and the last slot
        // gets null.
        return new ProfileCardBinding(rootView, btnNegative, btnOk, checkboxLayout, image, showAgainCheckbox,
                tvTitle, tvMessage, null);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLayoutBinding bind(View view) {
        // Each call to bind runs all seven lookups, so binding the same root twice gives two
        // wrappers over the same views.
        return new DialogLayoutBinding((LinearLayout) view,
                RequiredViews.<AppCompatImageView>find(view, R.id.image),
                RequiredViews.<TextView>find(view, R.id.tvTitle),
                RequiredViews.<TextView>find(view, R.id.tvMessage),
                RequiredViews.<LinearLayout>find(view, R.id.checkboxLayout),
                RequiredViews.<CheckBox>find(view, R.id.showAgainCheckbox),
                RequiredViews.<ActivityIndicatorButton>find(view, R.id.btnOk),
                RequiredViews.<Button>find(view, R.id.btnNegative));
    }
}

/*
 * Gives the reset-password screen typed access to its views. inflate builds the layout, and bind
 * finds the back button, the two password fields, the two error texts, the next button and the
 * progress bar. The constructor stores them and also stores three of them under a second field, so
 * the eleven view fields refer to eight objects. All lookups happen once, at bind time.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavelio.R;

/**
 * Views of R.layout.reset_password_fragment (new password twice, submit button). Aliases used by
 * the reset code: linkText is newPassword, passwordInput is newPasswordConfirm and submitButton is
 * rbNext.
 */
public final class ResetPasswordFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton btnBack;
    public final EditText newPassword;
    /**
     * Alias of newPassword, so reading text from either gives the same input.
     */
    public final EditText linkText;
    public final TextView passwordValidationError;
    public final EditText newPasswordConfirm;
    /**
     * Alias of newPasswordConfirm, the second entry, not of newPassword.
     */
    public final EditText passwordInput;
    public final TextView tvValidationError;
    public final Button rbNext;
    /**
     * Alias of rbNext, so enabling or disabling either one changes the same button.
     */
    public final Button submitButton;
    public final ProgressBar progressBar;

    /**
     * Takes only the eight distinct views. Each alias field is filled from the parameter it
     * mirrors, so an alias can never point at a different view than its original.
     */
    public ResetPasswordFragmentBinding(FrameLayout rootView,
            ImageButton btnBack,
            EditText newPassword,
            TextView passwordValidationError,
            EditText newPasswordConfirm,
            TextView tvValidationError,
            Button rbNext,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.newPassword = newPassword;
        this.linkText = newPassword;
        this.passwordValidationError = passwordValidationError;
        this.newPasswordConfirm = newPasswordConfirm;
        this.passwordInput = newPasswordConfirm;
        this.tvValidationError = tvValidationError;
        this.rbNext = rbNext;
        this.submitButton = rbNext;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ResetPasswordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated detached and attached by hand, so attachToParent true requires a
     * non-null parent.
     */
    public static ResetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reset_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup goes through RequiredViews.find, which throws NullPointerException naming the
     * missing id. Arguments are evaluated left to right, so a missing btnBack is reported before
     * any later id.
     */
    public static ResetPasswordFragmentBinding bind(View view) {
        return new ResetPasswordFragmentBinding((FrameLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.btnBack),
                RequiredViews.<EditText>find(view, R.id.newPassword),
                RequiredViews.<TextView>find(view, R.id.passwordValidationError),
                RequiredViews.<EditText>find(view, R.id.newPasswordConfirm),
                RequiredViews.<TextView>find(view, R.id.tvValidationError),
                RequiredViews.<Button>find(view, R.id.rbNext),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar));
    }
}

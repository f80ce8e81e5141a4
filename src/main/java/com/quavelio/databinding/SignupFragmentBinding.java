/*
 * Gives the sign-up screen typed access to its views. inflate builds the FrameLayout tree, bind
 * finds thirteen children through RequiredViews, and the constructor stores them, copying three
 * into alias fields. Each lookup happens once, at bind time, and a missing id stops binding with
 * an exception naming it.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavelio.R;

/**
 * Views of R.layout.signup_fragment (email, password and second input, terms check box, sign-up
 * button). Aliases used by the sign-up code: etSecondaryInput is etConfirmPassword, termsCheckbox is
 * cbTerms and submitButton is rbSignup.
 */
public final class SignupFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton btnBack;
    public final LinearLayout layoutUsername;
    public final EditText etEmail;
    public final TextView emailValidationError;
    public final LinearLayout layoutPassword;
    public final EditText etPassword;
    /**
     * passwordValidationError and tvPasswordValidation are two distinct views with distinct ids;
     * neither is an alias of the other.
     */
    public final TextView passwordValidationError;
    public final TextView tvPasswordValidation;
    public final EditText etConfirmPassword;
    /**
     * Alias of etConfirmPassword.
     */
    public final EditText etSecondaryInput;
    public final CheckBox cbTerms;
    /**
     * Alias of cbTerms, so the checked state read through either name is the same.
     */
    public final CheckBox termsCheckbox;
    public final TextView tvTerms;
    public final Button rbSignup;
    /**
     * Alias of rbSignup.
     */
    public final Button submitButton;
    public final ProgressBar progressBar;

    /**
     * Public constructor taking the thirteen distinct children. The alias fields are never passed
     * in; they are only copied from etConfirmPassword, cbTerms and rbSignup.
     */
    public SignupFragmentBinding(FrameLayout rootView,
            ImageButton btnBack,
            LinearLayout layoutUsername,
            EditText etEmail,
            TextView emailValidationError,
            LinearLayout layoutPassword,
            EditText etPassword,
            TextView passwordValidationError,
            TextView tvPasswordValidation,
            EditText etConfirmPassword,
            CheckBox cbTerms,
            TextView tvTerms,
            Button rbSignup,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutUsername = layoutUsername;
        this.etEmail = etEmail;
        this.emailValidationError = emailValidationError;
        this.layoutPassword = layoutPassword;
        this.etPassword = etPassword;
        this.passwordValidationError = passwordValidationError;
        this.tvPasswordValidation = tvPasswordValidation;
        this.etConfirmPassword = etConfirmPassword;
        this.etSecondaryInput = etConfirmPassword;
        this.cbTerms = cbTerms;
        this.termsCheckbox = cbTerms;
        this.tvTerms = tvTerms;
        this.rbSignup = rbSignup;
        this.submitButton = rbSignup;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters until it is added somewhere.
     */
    public static SignupFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated detached and attached by hand. With attachToParent true and a null
     * parent, addView throws NullPointerException.
     */
    public static SignupFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signup_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in argument order, so the first absent id is named in the exception. The root
     * cast throws ClassCastException unless the layout root is a FrameLayout.
     */
    public static SignupFragmentBinding bind(View view) {
        return new SignupFragmentBinding((FrameLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.btnBack),
                RequiredViews.<LinearLayout>find(view, R.id.layoutUsername),
                RequiredViews.<EditText>find(view, R.id.etEmail),
                RequiredViews.<TextView>find(view, R.id.emailValidationError),
                RequiredViews.<LinearLayout>find(view, R.id.layoutPassword),
                RequiredViews.<EditText>find(view, R.id.etPassword),
                RequiredViews.<TextView>find(view, R.id.passwordValidationError),
                RequiredViews.<TextView>find(view, R.id.tvPasswordValidation),
                RequiredViews.<EditText>find(view, R.id.etConfirmPassword),
                RequiredViews.<CheckBox>find(view, R.id.cbTerms),
                RequiredViews.<TextView>find(view, R.id.tvTerms),
                RequiredViews.<Button>find(view, R.id.rbSignup),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar));
    }
}

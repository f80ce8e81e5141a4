/*
 * Gives the sign-in screen typed access to its views. inflate builds the FrameLayout tree and
 * calls bind. bind finds eight child views by id through RequiredViews, in constructor order. The
 * private constructor stores them and copies three of them into alias fields. The sign-up entry is
 * a TextView, so its alias signUpButton is typed TextView, not Button.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavelio.R;

/**
 * Views of R.layout.signin_fragment. Some views are reached under two names by the sign-in code:
 * emailInput is etEmail, signInButton is rbSignIn and signUpButton is the tvSignup link.
 */
public final class SigninFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView logoImage;
    public final EditText etEmail;
    /**
     * Same EditText as etEmail, so text or errors set on either name show on the one field.
     */
    public final EditText emailInput;
    public final LinearLayout llPasswordSection;
    public final EditText etPassword;
    public final TextView tvForgotPassword;
    public final Button rbSignIn;
    public final Button signInButton;
    public final TextView tvSignup;
    /**
     * Typed TextView because it mirrors tvSignup; code that expects a Button under this name would
     * not compile.
     */
    public final TextView signUpButton;
    public final ProgressBar progressBar;

    /**
     * Private, so each instance comes from bind, after all eight children have been found.
     */
    private SigninFragmentBinding(FrameLayout rootView, ImageView logoImage, EditText etEmail,
                                  LinearLayout llPasswordSection, EditText etPassword, TextView tvForgotPassword,
                                  Button rbSignIn, TextView tvSignup, ProgressBar progressBar) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.etEmail = etEmail;
        this.emailInput = etEmail;
        this.llPasswordSection = llPasswordSection;
        this.etPassword = etPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.rbSignIn = rbSignIn;
        this.signInButton = rbSignIn;
        this.tvSignup = tvSignup;
        this.signUpButton = tvSignup;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SigninFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated detached and added by hand. With attachToParent true and a null parent,
     * addView throws NullPointerException.
     */
    public static SigninFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signin_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the argument order, so the first missing id here is the one named. The root
     * cast needs the layout root to be a FrameLayout.
     */
    public static SigninFragmentBinding bind(View view) {
        return new SigninFragmentBinding((FrameLayout) view,
                RequiredViews.<ImageView>find(view, R.id.logoImage),
                RequiredViews.<EditText>find(view, R.id.etEmail),
                RequiredViews.<LinearLayout>find(view, R.id.llPasswordSection),
                RequiredViews.<EditText>find(view, R.id.etPassword),
                RequiredViews.<TextView>find(view, R.id.tvForgotPassword),
                RequiredViews.<Button>find(view, R.id.rbSignIn),
                RequiredViews.<TextView>find(view, R.id.tvSignup),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar));
    }
}

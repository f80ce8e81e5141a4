/*
 * Holds the views of the request-code screen. inflate builds the tree from the layout, and bind
 * finds the back button, email field, validation text, next button and progress bar by id. The
 * constructor then stores them and fills button with the same reference as rbNext. After binding,
 * callers only read the public fields; nothing is looked up again.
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
 * Views of R.layout.request_otp_fragment (email for the password-reset code, next button).
 * button is the same view as rbNext.
 */
public final class RequestOtpFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton btnBack;
    public final EditText etEmail;
    public final TextView emailValidationTv;
    public final Button rbNext;
    /**
     * This is the same object as rbNext, not a second button, so a listener or enabled state set
     * through either name is seen through the other.
     */
    public final Button button;
    public final ProgressBar progressBar;

    public RequestOtpFragmentBinding(FrameLayout rootView,
            ImageButton btnBack,
            EditText etEmail,
            TextView emailValidationTv,
            Button rbNext,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etEmail = etEmail;
        this.emailValidationTv = emailValidationTv;
        this.rbNext = rbNext;
        this.button = rbNext;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container until it is added
     * somewhere.
     */
    public static RequestOtpFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and calling addView afterwards lets parent shape the layout parameters
     * while this method decides whether to attach. With attachToParent true and a null parent,
     * addView throws NullPointerException.
     */
    public static RequestOtpFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.request_otp_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in argument order, so the first absent id is the one named in the exception. The
     * root cast throws ClassCastException if the layout root is not a FrameLayout.
     */
    public static RequestOtpFragmentBinding bind(View view) {
        return new RequestOtpFragmentBinding((FrameLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.btnBack),
                RequiredViews.<EditText>find(view, R.id.etEmail),
                RequiredViews.<TextView>find(view, R.id.emailValidationTv),
                RequiredViews.<Button>find(view, R.id.rbNext),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar));
    }
}

/*
 * Gives the OTP screen typed access to its back button, code entry view, submit button and
 * progress bar. Two alias fields point at the same code view and submit button objects. Both
 * inflate overloads end in bind, which casts the root and looks up the four children by id.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.quavelio.ui.components.otp.OtpView;
import com.quavelio.R;

/**
 * Views of R.layout.otp_fragment (code entry and submit button). Aliases used by the OTP code:
 * titleText is otpSubmit and inputField is otpView.
 */
public final class OtpFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton btnBack;
    public final OtpView otpView;
    public final OtpView inputField;
    public final Button otpSubmit;
    public final Button titleText;
    public final ProgressBar progressBar;

    /**
     * Public, so a caller can build a binding from views it already holds. Each alias is assigned
     * from the same parameter as its original field.
     */
    public OtpFragmentBinding(FrameLayout rootView,
            ImageButton btnBack,
            OtpView otpView,
            Button otpSubmit,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.otpView = otpView;
        this.inputField = otpView;
        this.otpSubmit = otpSubmit;
        this.titleText = otpSubmit;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OtpFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind gets the layout's own root. If attachToParent is true,
     * parent must be non-null for addView.
     */
    public static OtpFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.otp_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtpFragmentBinding bind(View view) {
        // Java evaluates arguments left to right, so the FrameLayout cast runs before any child
        // lookup. btnBack, otpView, otpSubmit and progressBar are then looked up in that order.
        return new OtpFragmentBinding((FrameLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.btnBack),
                RequiredViews.<OtpView>find(view, R.id.otpView),
                RequiredViews.<Button>find(view, R.id.otpSubmit),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar));
    }
}

package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quavelio.R;

/**
 * Views of R.layout.otp_view, a merge layout inflated into the OtpView itself: the row holding the
 * code cells (llMain), the resend button and its countdown text (timerOTP). titleText is the
 * resend button too.
 */
public final class OtpViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FlexboxLayout mainLayout;
    public final Button resendOTP;
    public final Button titleText;
    public final TextView timerText;

    public OtpViewBinding(LinearLayout rootView, FlexboxLayout mainLayout, Button resendOTP, TextView timerText) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.resendOTP = resendOTP;
        this.titleText = resendOTP;
        this.timerText = timerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into [parent], which becomes the root. */
    public static OtpViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.otp_view, parent);
        return bind(parent);
    }

    public static OtpViewBinding bind(View view) {
        return new OtpViewBinding((LinearLayout) view,
                RequiredViews.<FlexboxLayout>find(view, R.id.llMain),
                RequiredViews.<Button>find(view, R.id.resendOTP),
                RequiredViews.<TextView>find(view, R.id.timerOTP));
    }
}

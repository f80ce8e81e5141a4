/*
 * Binds the partnership splash layout: three description texts and a get-started button under a
 * LinearLayout root. Callers use either inflate overload, both ending in bind, or call bind on an
 * existing root. bind checks each child in a fixed order and throws on the first one absent before
 * building the binding.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Binding of partnership_splash_screen: the three intro texts of the partnership splash and its get-started button.
 */
public final class PartnershipSplashScreenBinding implements ViewBinding {
    /**
     * Set only from bind's cast, so getRoot returns the same view bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDescription1;

    @NonNull
    public final TextView tvDescription2;

    @NonNull
    public final TextView tvDescription3;

    @NonNull
    public final Button btnGetStarted;

    /**
     * Private, so bind is the only caller, and it has checked every argument for null.
     */
    private PartnershipSplashScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription1, @NonNull TextView tvDescription2, @NonNull TextView tvDescription3, @NonNull Button btnGetStarted) {
        this.rootView = rootView;
        this.tvDescription1 = tvDescription1;
        this.tvDescription2 = tvDescription2;
        this.tvDescription3 = tvDescription3;
        this.btnGetStarted = btnGetStarted;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnershipSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartnershipSplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the returned view. Attaching is then done by
        // hand when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.partnership_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static PartnershipSplashScreenBinding bind(@NonNull View rootView) {
        // id carries the id being checked into missing, so the message names that one. With all
        // four views present, it simply ends as btnGetStarted's id.
        int id = R.id.tvDescription1;
        TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDescription2;
        TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDescription3;
        TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnGetStarted;
        Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
        if (btnGetStarted == null) {
            throw missing(rootView, id);
        }
        // The LinearLayout cast happens only after the four children are found. A root of another
        // type then throws ClassCastException here.
        return new PartnershipSplashScreenBinding((LinearLayout) rootView, tvDescription1, tvDescription2, tvDescription3, btnGetStarted);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Returned rather than thrown, so each check reads as throw missing(...) and ends its
        // branch.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

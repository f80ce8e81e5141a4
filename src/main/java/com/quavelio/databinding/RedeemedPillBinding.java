/*
 * Wraps the inflated redeemed-pill layout so callers get its FrameLayout root and its single
 * TextView. inflate creates the view tree and hands it to bind, which looks the text view up
 * through RequiredViews.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


import com.quavelio.R;

/**
 * Views of R.layout.redeemed_pill: one of the used / unused filter pills of the redeemed items screen.
 */
public final class RedeemedPillBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvPill;

    public RedeemedPillBinding(FrameLayout rootView,
            TextView tvPill) {
        this.rootView = rootView;
        this.tvPill = tvPill;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RedeemedPillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so parent only supplies layout parameters and addView attaches
     * the view when asked. With attachToParent true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static RedeemedPillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.redeemed_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast needs the layout root to be a FrameLayout. If tvPill is absent, RequiredViews.find
     * throws NullPointerException carrying that id's resource name.
     */
    public static RedeemedPillBinding bind(View view) {
        return new RedeemedPillBinding((FrameLayout) view,
                RequiredViews.<TextView>find(view, R.id.tvPill));
    }
}

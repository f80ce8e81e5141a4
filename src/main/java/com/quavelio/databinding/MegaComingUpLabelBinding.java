/*
 * Holds the single label view of a section header shown between mega rewards, under its
 * LinearLayout root; built through inflate or bind.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


import com.quavelio.R;

/**
 * Views of R.layout.mega_coming_up_label: the label between released and coming mega rewards.
 */
public final class MegaComingUpLabelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView label;

    /**
     * Both views are stored unchanged.
     */
    public MegaComingUpLabelBinding(LinearLayout rootView,
            TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MegaComingUpLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MegaComingUpLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the header's own root; it is attached
        // by hand on request, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.mega_coming_up_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MegaComingUpLabelBinding bind(View view) {
        // Requires a LinearLayout root, or the cast throws a ClassCastException.
        return new MegaComingUpLabelBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.label));
    }
}

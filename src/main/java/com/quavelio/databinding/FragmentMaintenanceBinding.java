/*
 * Wraps the maintenance screen layout, whose only bound view is its LinearLayout root. inflate
 * builds the layout and hands it to bind, which casts the root and stores it without looking up
 * any child.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.fragment_maintenance (the root only).
 */
public final class FragmentMaintenanceBinding implements ViewBinding {
    public final LinearLayout rootView;

    public FragmentMaintenanceBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMaintenanceBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    public static FragmentMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back; adding it to parent when
        // asked needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMaintenanceBinding bind(View view) {
        // No child lookups happen, so binding cannot fail on a missing id; a root that is not a
        // LinearLayout throws ClassCastException.
        return new FragmentMaintenanceBinding((LinearLayout) view);
    }

    /**
     * Searches below the root for the id and throws a NullPointerException carrying the id's
     * resource name when nothing matches.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Binds the main screen's layout. inflate creates it, and bind finds the tab bar, the navigation
 * host and the bottom frame by id before building the binding through the private constructor. A
 * binding therefore only ever exists with all three views found.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavelio.R;

/**
 * Binding for activity_main: the navigation host above the bottom tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout root;
    public final BottomNavigationView bottomNav;
    public final FragmentContainerView navHostFragment;
    /** The frame under the tab bar, shown and hidden together with it. */
    public final FrameLayout flBottom;

    private ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNav,
            FragmentContainerView navHostFragment, FrameLayout flBottom) {
        this.root = rootView;
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
        this.flBottom = flBottom;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The exception names the first view that is missing. */
    public static ActivityMainBinding bind(View view) {
        // id always holds the id looked up last, and that id is what the exception reports; a
        // missing tab bar is reported before the other two views are searched.
        int id = R.id.bottom_nav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, id);
        if (bottomNav != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(view, id);
            id = R.id.fl_bottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(view, id);
            // Both lookups run before this one check, so whenever the exception below is reached
            // from this branch, id already holds R.id.fl_bottom.
            if (navHostFragment != null && flBottom != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new ActivityMainBinding((LinearLayout) view, bottomNav, navHostFragment, flBottom);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The root is kept in the field named root, not rootView as in the sibling bindings.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

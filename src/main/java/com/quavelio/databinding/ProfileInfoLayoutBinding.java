/*
 * Binds the sign-out part of the profile screen, a LinearLayout with one required button.
 * ProfileFragmentBinding.bind passes the included layout's root to bind here, and inflate builds
 * the layout on its own. bind checks for the button first, then casts the root and stores both.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Binding of profile_info_layout, the bottom of the profile screen with the sign-out button.
 */
public final class ProfileInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSignOut;

    private ProfileInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignOut) {
        this.rootView = rootView;
        this.btnSignOut = btnSignOut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout's root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.profile_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ProfileInfoLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.btnSignOut;
        // If the button is absent, bind throws NullPointerException naming R.id.btnSignOut before
        // the root is cast.
        Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
        if (btnSignOut == null) {
            throw missing(rootView, id);
        }
        return new ProfileInfoLayoutBinding((LinearLayout) rootView, btnSignOut);
    }

    /**
     * The exception is built here and thrown by the caller, so the message format lives in one
     * place.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

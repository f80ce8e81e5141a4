/*
 * Binds the profile summary panel, a LinearLayout of five text fields. ProfileFragmentBinding.bind
 * passes the included panel's root to bind here. inflate builds the panel on its own and then
 * calls the same bind. bind finds each TextView in turn, throws on the first one absent, and only
 * then casts the root and constructs.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Binding of profile_summary_panel: the user's name, email, gender, date of birth with age, and country.
 */
public final class ProfileSummaryPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView gender;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView country;

    private ProfileSummaryPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView email, @NonNull TextView gender, @NonNull TextView age, @NonNull TextView country) {
        this.rootView = rootView;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.age = age;
        this.country = country;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileSummaryPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSummaryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the panel's root rather than the parent; a
        // non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_summary_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ProfileSummaryPanelBinding bind(@NonNull View rootView) {
        // The checks follow field order with id reused, so if both gender and country are absent,
        // only gender is reported.
        int id = R.id.name;
        // The return type is inferred from this assignment, so a view with this id but a different
        // class fails here with ClassCastException.
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw missing(rootView, id);
        }
        id = R.id.email;
        TextView email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
            throw missing(rootView, id);
        }
        id = R.id.gender;
        TextView gender = ViewBindings.findChildViewById(rootView, id);
        if (gender == null) {
            throw missing(rootView, id);
        }
        id = R.id.age;
        TextView age = ViewBindings.findChildViewById(rootView, id);
        if (age == null) {
            throw missing(rootView, id);
        }
        id = R.id.country;
        TextView country = ViewBindings.findChildViewById(rootView, id);
        if (country == null) {
            throw missing(rootView, id);
        }
        // The LinearLayout cast runs only after all five lookups have passed.
        return new ProfileSummaryPanelBinding((LinearLayout) rootView, name, email, gender, age, country);
    }

    /**
     * Built here but thrown at the call site, so each null branch visibly ends in throw.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

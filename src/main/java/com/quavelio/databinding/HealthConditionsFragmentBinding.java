/*
 * Binds the health conditions screen. bind looks up the list, the next button, the arrow and the
 * sign-out button by id in turn, stops at the first missing one with a NullPointerException built
 * by missing, and then passes the four views to the private constructor. Both inflate overloads
 * end in bind. The root field is private and reached only through getRoot.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Binding of health_conditions_fragment: the list of health conditions to switch on or off, the next button,
 * its arrow and sign-out. conditionsList is the same view as rvHealthConditions.
 */
public final class HealthConditionsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvHealthConditions;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ImageButton ibSignArrow;

    @NonNull
    public final Button btnSignOut;

    /** Same view as rvHealthConditions. */
    @NonNull
    public final RecyclerView conditionsList;

    /**
     * Private, so every instance comes through bind and holds only views that were all found.
     */
    private HealthConditionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHealthConditions, @NonNull Button btnNext, @NonNull ImageButton ibSignArrow, @NonNull Button btnSignOut) {
        this.rootView = rootView;
        this.rvHealthConditions = rvHealthConditions;
        this.btnNext = btnNext;
        this.ibSignArrow = ibSignArrow;
        this.btnSignOut = btnSignOut;
        this.conditionsList = rvHealthConditions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so its own root is returned; attachToParent true then
        // adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.health_conditions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static HealthConditionsFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the throw below reports the id just
        // searched.
        int id = R.id.rvHealthConditions;
        // findChildViewById takes its result type from this variable, so a child of another class
        // under this id fails here with ClassCastException.
        RecyclerView rvHealthConditions = ViewBindings.findChildViewById(rootView, id);
        if (rvHealthConditions == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNext;
        Button btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
            throw missing(rootView, id);
        }
        id = R.id.ibSignArrow;
        ImageButton ibSignArrow = ViewBindings.findChildViewById(rootView, id);
        if (ibSignArrow == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSignOut;
        Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
        if (btnSignOut == null) {
            throw missing(rootView, id);
        }
        // The root cast comes only after all four children are found, so a missing child is
        // reported before a root of the wrong type.
        return new HealthConditionsFragmentBinding((LinearLayout) rootView, rvHealthConditions, btnNext, ibSignArrow, btnSignOut);
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes throw and the compiler
     * sees that branch end; the message turns the numeric id into its resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

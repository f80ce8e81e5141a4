/*
 * Holds the instructions screen's pager and its dots, bound by bind from an inflated or supplied
 * root. bind finds both children by id, dots first, casts each to its slot, and hands them to the
 * constructor. A missing id throws a NullPointerException naming it.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.quavelio.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Views of R.layout.instructions_fragment: the page dots (goalsDotsIndicator) and the pager.
 */
public final class InstructionsFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final DotsIndicator dotIndicator;
    public final ViewPager viewPager;

    public InstructionsFragmentBinding(FrameLayout rootView, DotsIndicator dotIndicator, ViewPager viewPager) {
        this.rootView = rootView;
        this.dotIndicator = dotIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static InstructionsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InstructionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root instead of parent; attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.instructions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InstructionsFragmentBinding bind(View view) {
        // The layout id goalsDotsIndicator feeds the dotIndicator field; because the names differ,
        // renaming one side does not carry over to the other.
        return new InstructionsFragmentBinding((FrameLayout) view,
                (DotsIndicator) find(view, R.id.goalsDotsIndicator),
                (ViewPager) find(view, R.id.viewPager));
    }

    /**
     * Searches below the root for the id and returns a plain View, or throws with the id's
     * resource name when none is found.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Wraps the admit bottom sheet's views so callers reach the close button and the two choice
 * buttons without doing their own lookups. Either inflate overload ends in bind, which looks each
 * child up by ID under the given root and passes them to the constructor. The root is stored
 * twice, as rootView and as contentLayout.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.admit_bottomsheet, where an event admin chooses to admit themself or scan
 * someone else. contentLayout is the root.
 */
public final class AdmitBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView btnClose;
    public final Button btnMyself;
    public final Button btnSomeoneElse;
    public final ConstraintLayout contentLayout;

    public AdmitBottomsheetBinding(ConstraintLayout rootView, AppCompatImageView btnClose, Button btnMyself, Button btnSomeoneElse, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnMyself = btnMyself;
        this.btnSomeoneElse = btnSomeoneElse;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AdmitBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdmitBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can build layout params from it, but attachToRoot is
        // false and attaching is left to the next step. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.admit_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdmitBottomsheetBinding bind(View view) {
        // This lookup's result is not stored in any field; only the lookup itself is made.
        RequiredViews.<View>find(view, R.id.tvTitle);
        return new AdmitBottomsheetBinding((ConstraintLayout) view, RequiredViews.<AppCompatImageView>find(view, R.id.btnClose),
                RequiredViews.<Button>find(view, R.id.btnMyself), RequiredViews.<Button>find(view, R.id.btnSomeoneElse), (ConstraintLayout) view);
    }
}

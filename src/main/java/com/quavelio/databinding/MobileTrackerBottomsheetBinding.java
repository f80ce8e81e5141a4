/*
 * Gives access to the views of a bottom sheet: a close button, download and pair buttons, a
 * progress bar and a CoordinatorLayout used as a snackbar host. bind looks up four children by id
 * through a local helper that throws with the missing id's resource name. It reuses the root
 * itself as content, and the constructor also sets root to it. So rootView, content and root name
 * one ConstraintLayout.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.mobile_tracker_bottomsheet: close, download and pair buttons, progress and the snackbar host;
 * content is the root layout.
 */
public final class MobileTrackerBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnClose;
    public final Button btnDownload;
    public final Button btnPair;
    public final ProgressBar progressBar;
    /**
     * The root ConstraintLayout, passed in by bind in place of a looked-up child.
     */
    public final ConstraintLayout content;
    public final CoordinatorLayout snackbarLayout;
    /**
     * Set to rootView, so it is the same object as getRoot() and content.
     */
    public final ConstraintLayout root;

    /**
     * Seven arguments fill eight fields; root is derived from rootView rather than passed.
     */
    public MobileTrackerBottomsheetBinding(ConstraintLayout rootView, ImageButton btnClose, Button btnDownload, Button btnPair, ProgressBar progressBar, ConstraintLayout content, CoordinatorLayout snackbarLayout) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDownload = btnDownload;
        this.btnPair = btnPair;
        this.progressBar = progressBar;
        this.content = content;
        this.snackbarLayout = snackbarLayout;
        // Copies rootView's reference, so root cannot differ from rootView after construction.
        this.root = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MobileTrackerBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MobileTrackerBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mobile_tracker_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MobileTrackerBottomsheetBinding bind(View view) {
        // Cast failures throw ClassCastException: the root must be a ConstraintLayout, and each
        // found child must have the expected class. content takes the root directly because it is
        // not among the children searched.
        return new MobileTrackerBottomsheetBinding((ConstraintLayout) view,
                (ImageButton) find(view, R.id.btnClose),
                (Button) find(view, R.id.btnDownload),
                (Button) find(view, R.id.btnPair),
                (ProgressBar) find(view, R.id.progressBar),
                (ConstraintLayout) view,
                (CoordinatorLayout) find(view, R.id.snackbarLayout));
    }

    /**
     * Returns a view of any class; callers cast it to the type they expect.
     */
    private static View find(View root, int id) {
        // ViewBindings.findChildViewById searches the root's children, not the root itself, and
        // returns null when no child has the id.
        View view = ViewBindings.findChildViewById(root, id);
        // A null result becomes a NullPointerException naming the id's resource, so a layout that
        // lacks a view fails at bind time instead of later at use.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

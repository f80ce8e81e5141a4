/*
 * Holds the views of the firmware progress dialog, so callers reach the ring, the percentage text
 * and the cancel button through fields. Either inflate overload creates the layout and passes it
 * to bind, which finds the three children in a nested chain. A caller that already has the
 * inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.quavelio.R;

/**
 * Binding for fw_dialog_layout: the firmware transfer's progress ring, its percentage text and the
 * cancel button.
 */
public final class FwDialogLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final TextView tvProgress;
    public final Button btnNegative;

    public FwDialogLayoutBinding(LinearLayout root, CircularProgressIndicator progressIndicator,
            TextView tvProgress, Button btnNegative) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.tvProgress = tvProgress;
        this.btnNegative = btnNegative;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static FwDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout params come from it. Attaching is
     * done separately by addView, which needs a non-null parent whenever attachToParent is true.
     */
    public static FwDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fw_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by ID; the first one missing is named in the exception. */
    public static FwDialogLayoutBinding bind(View view) {
        // id is reassigned just before each lookup, so at the throw it holds the last ID tried. If
        // the ring and the text are found but the button is not, the message names btnNegative.
        int id = R.id.progressIndicator;
        CircularProgressIndicator progressIndicator =
                ViewBindings.findChildViewById(view, R.id.progressIndicator);
        if (progressIndicator != null) {
            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(view, R.id.tvProgress);
            if (tvProgress != null) {
                id = R.id.btnNegative;
                Button btnNegative = ViewBindings.findChildViewById(view, R.id.btnNegative);
                if (btnNegative != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new FwDialogLayoutBinding((LinearLayout) view, progressIndicator,
                            tvProgress, btnNegative);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Holds a layout's action button, RecyclerView and two text views, each assigned once in the
 * constructor; getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListFooterBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button actionButton;

    /**
     * This binding sets no adapter or layout manager on the list; callers attach those.
     */
    public final RecyclerView list;

    public final TextView headline;

    public final TextView footnote;

    /**
     * Values are stored as passed, with no checks.
     */
    public ListFooterBinding(ConstraintLayout root, Button actionButton,
            RecyclerView list, TextView headline, TextView footnote) {
        this.root = root;
        this.actionButton = actionButton;
        this.list = list;
        this.headline = headline;
        this.footnote = footnote;
    }

    @Override
    public View getRoot() {
        return root;
    }

}

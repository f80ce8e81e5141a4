/*
 * Holds the views of one month group of the points history. inflate creates the layout and hands
 * it to bind. bind resolves six children through find and casts the root to ConstraintLayout.
 * nodeRv is a RecyclerView nested inside this row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.item_point_tree: one month group of the points history: month header, points earned, background and the nested list of entries.
 */
public final class ItemPointTreeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBackground;
    public final TextView monthHeader;
    public final RecyclerView nodeRv;
    public final TextView ptsLabel;
    public final LinearLayout ptsLayout;
    public final TextView ptsTv;

    public ItemPointTreeBinding(ConstraintLayout rootView, ImageView ivBackground, TextView monthHeader, RecyclerView nodeRv, TextView ptsLabel, LinearLayout ptsLayout, TextView ptsTv) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.monthHeader = monthHeader;
        this.nodeRv = nodeRv;
        this.ptsLabel = ptsLabel;
        this.ptsLayout = ptsLayout;
        this.ptsTv = ptsTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPointTreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; addView needs a non-null parent when
     * attachToParent is true.
     */
    public static ItemPointTreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_point_tree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run top to bottom, so with both ivBackground and ptsTv missing, ivBackground is the
     * one named.
     */
    public static ItemPointTreeBinding bind(View rootView) {
        ImageView ivBackground = find(rootView, R.id.ivBackground);
        TextView monthHeader = find(rootView, R.id.monthHeader);
        RecyclerView nodeRv = find(rootView, R.id.nodeRv);
        TextView ptsLabel = find(rootView, R.id.ptsLabel);
        LinearLayout ptsLayout = find(rootView, R.id.ptsLayout);
        TextView ptsTv = find(rootView, R.id.ptsTv);
        return new ItemPointTreeBinding((ConstraintLayout) rootView, ivBackground, monthHeader, nodeRv, ptsLabel, ptsLayout, ptsTv);
    }

    /**
     * Because T is erased, the type check happens at the assignment in bind rather than here. For
     * example, a view under nodeRv that is not a RecyclerView throws ClassCastException on the
     * nodeRv line. A null lookup becomes a NullPointerException with the ID's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

/*
 * Holds the views of one smart goal row. inflate creates the layout and calls bind. bind resolves
 * four children through find in statement order and casts the root to ConstraintLayout. The first
 * missing ID ends binding with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.smart_goal_item: one changed KPI target: KPI icon, the changing target text, the direction text and the stars.
 */
public final class SmartGoalItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView kpiIcon;
    public final TextView changingText;
    public final TextView statusText;
    public final ImageView stars;

    public SmartGoalItemBinding(ConstraintLayout rootView, ImageView kpiIcon, TextView changingText, TextView statusText, ImageView stars) {
        this.rootView = rootView;
        this.kpiIcon = kpiIcon;
        this.changingText = changingText;
        this.statusText = statusText;
        this.stars = stars;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SmartGoalItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params to the inflater; addView needs a non-null parent when
     * attachToParent is true.
     */
    public static SmartGoalItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_goal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If kpiIcon and stars were both missing, kpiIcon would be named, since its lookup runs first
     * and throws.
     */
    public static SmartGoalItemBinding bind(View rootView) {
        ImageView kpiIcon = find(rootView, R.id.kpiIcon);
        TextView changingText = find(rootView, R.id.changingText);
        TextView statusText = find(rootView, R.id.statusText);
        ImageView stars = find(rootView, R.id.stars);
        return new SmartGoalItemBinding((ConstraintLayout) rootView, kpiIcon, changingText, statusText, stars);
    }

    /**
     * T is erased, so the cast here checks nothing and the check moves to the assignment in bind.
     * For example, a TextView found under stars throws ClassCastException on the stars line.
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

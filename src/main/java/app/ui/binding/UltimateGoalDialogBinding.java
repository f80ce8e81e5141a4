/*
 * Holds the ultimate goal dialog card's views, looked up once, so callers reach the goal text and
 * the button through fields. Both inflate overloads inflate the layout detached and attach it only
 * when asked. They then pass the root to bind, which fetches each child by ID through find and
 * casts the root to CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.ultimate_goal_dialog_layout: the ultimate goal card: the goal text and the got-it button.
 */
public final class UltimateGoalDialogBinding implements ViewBinding {
    public final CardView rootView;
    public final Button gotIt;
    public final TextView ultimateGoal;

    public UltimateGoalDialogBinding(CardView rootView, Button gotIt, TextView ultimateGoal) {
        this.rootView = rootView;
        this.gotIt = gotIt;
        this.ultimateGoal = ultimateGoal;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes get no parent to resolve against, and the view
     * stays detached.
     */
    public static UltimateGoalDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UltimateGoalDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent resolve the root's layout params without adding
        // it; the addView below then attaches it only on request, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.ultimate_goal_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UltimateGoalDialogBinding bind(View rootView) {
        Button gotIt = find(rootView, R.id.got_it);
        TextView ultimateGoal = find(rootView, R.id.ultimate_goal);
        return new UltimateGoalDialogBinding((CardView) rootView, gotIt, ultimateGoal);
    }

    /**
     * The cast is unchecked, so a view of the wrong type shows up as a ClassCastException where
     * the caller assigns the result, not here.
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

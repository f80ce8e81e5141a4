/*
 * Holds the views of the points reward bottom sheet. The three-argument inflate creates the layout
 * and calls bind. bind chains three lookups and casts the root to LinearLayout. The constructor's
 * rootView parameter is kept in the field root, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

/**
 * Binding for the points reward bottom sheet: the reward message and its two buttons.
 */
public final class PointsRewardBottomsheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView rewardPointsTv;
    public final TextView checkoutRewardsTv;
    public final TextView checkoutLaterTv;

    public PointsRewardBottomsheetBinding(LinearLayout rootView, TextView rewardPointsTv, TextView checkoutRewardsTv, TextView checkoutLaterTv) {
        this.root = rootView;
        this.rewardPointsTv = rewardPointsTv;
        this.checkoutRewardsTv = checkoutRewardsTv;
        this.checkoutLaterTv = checkoutLaterTv;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets the parent only for layout params; when attachToParent is true, addView
     * requires a non-null parent.
     */
    public static PointsRewardBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.points_reward_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Each child is fetched by ID in turn; the exception names the first one missing. */
    public static PointsRewardBottomsheetBinding bind(View view) {
        // id is updated before each lookup, so it marks the step that failed. If rewardPointsTv is
        // found and checkoutRewardsTv is not, id is left at R.id.checkoutRewardsTv for the
        // message. A root that is not a LinearLayout fails the cast on success.
        int id = R.id.rewardPointsTv;
        TextView rewardPointsTv = ViewBindings.findChildViewById(view, id);
        if (rewardPointsTv != null) {
            id = R.id.checkoutRewardsTv;
            TextView checkoutRewardsTv = ViewBindings.findChildViewById(view, id);
            if (checkoutRewardsTv != null) {
                id = R.id.checkoutLaterTv;
                TextView checkoutLaterTv = ViewBindings.findChildViewById(view, id);
                if (checkoutLaterTv != null) {
                    return new PointsRewardBottomsheetBinding((LinearLayout) view, rewardPointsTv, checkoutRewardsTv, checkoutLaterTv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

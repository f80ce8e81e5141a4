/*
 * bind wraps an existing placeholder view. It looks up a card and a shimmer layout among
 * rootView's children, then stores rootView as the LinearLayout root along with the shimmer.
 * getRoot and getShimmerFrameLayout hand those two back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quavelio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

/** Shimmering placeholder inside a card. */
public final class ShimmerCardBinding implements ViewBinding {
    public final LinearLayout root;

    /** Inner shimmering cell. */
    public final ShimmerFrameLayout shimmer;

    public ShimmerCardBinding(LinearLayout root, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.shimmer = shimmer;
    }

    /** The shimmer container, under the id it has in item_reward_shimmer. */
    public ShimmerFrameLayout getShimmerFrameLayout() {
        return shimmer;
    }

    public View getRoot() {
        return root;
    }

    public static ShimmerCardBinding bind(View rootView) {
        int id;
        // id records the view being looked up. When a lookup fails, control leaves the labeled
        // block with id naming that view; if both views are absent, card_main is reported, since
        // it is checked first.
        missingId: {
            id = R.id.card_main;
            final CardView card = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_main);
            if (card == null) {
                break missingId;
            }
            id = R.id.shimmerFrameLayout;
            final ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerFrameLayout);
            if (shimmer == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ShimmerCardBinding((LinearLayout) rootView, shimmer);
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

}

/*
 * Holds the views of one points history entry. inflate creates the layout and hands it to bind.
 * bind resolves ten children by ID through the shared find helper and casts the root to
 * LinearLayout before building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavelio.R;

/**
 * Views of R.layout.item_point_node: one points history entry (also included as the tree row's creditNode): the node dot, the KPI icon, value and unit, and the day and month, under a shimmer while loading.
 */
public final class ItemPointNodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView cardView;
    public final ImageView nodeIv;
    public final LinearLayout kpiLayout;
    public final LinearLayout dateLayout;
    public final TextView kpiValueTv;
    public final ImageView kpiIv;
    public final TextView kpiUnitTv;
    public final TextView dayTv;
    public final TextView monthTv;
    public final ShimmerFrameLayout shimmerFrameLayout;

    public ItemPointNodeBinding(LinearLayout rootView, CardView cardView, ImageView nodeIv, LinearLayout kpiLayout, LinearLayout dateLayout, TextView kpiValueTv, ImageView kpiIv, TextView kpiUnitTv, TextView dayTv, TextView monthTv, ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.nodeIv = nodeIv;
        this.kpiLayout = kpiLayout;
        this.dateLayout = dateLayout;
        this.kpiValueTv = kpiValueTv;
        this.kpiIv = kpiIv;
        this.kpiUnitTv = kpiUnitTv;
        this.dayTv = dayTv;
        this.monthTv = monthTv;
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPointNodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent only to derive layout params. Attaching is left to addView,
     * which needs a non-null parent when attachToParent is true.
     */
    public static ItemPointNodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_point_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in statement order and stop at the first missing ID. If both cardView and
     * monthTv were absent, cardView would be named. A root that is not a LinearLayout fails the
     * final cast.
     */
    public static ItemPointNodeBinding bind(View rootView) {
        CardView cardView = find(rootView, R.id.cardView);
        ImageView nodeIv = find(rootView, R.id.nodeIv);
        LinearLayout kpiLayout = find(rootView, R.id.kpiLayout);
        LinearLayout dateLayout = find(rootView, R.id.dateLayout);
        TextView kpiValueTv = find(rootView, R.id.kpiValueTv);
        ImageView kpiIv = find(rootView, R.id.kpiIv);
        TextView kpiUnitTv = find(rootView, R.id.kpiUnitTv);
        TextView dayTv = find(rootView, R.id.dayTv);
        TextView monthTv = find(rootView, R.id.monthTv);
        ShimmerFrameLayout shimmerFrameLayout = find(rootView, R.id.shimmerFrameLayout);
        return new ItemPointNodeBinding((LinearLayout) rootView, cardView, nodeIv, kpiLayout, dateLayout, kpiValueTv, kpiIv, kpiUnitTv, dayTv, monthTv, shimmerFrameLayout);
    }

    /**
     * T is erased, so the cast inside find checks nothing; the compiler inserts the real check
     * where bind assigns the result to its typed local. For example, a TextView found under kpiIv
     * throws ClassCastException on the kpiIv line of bind. A missing ID throws
     * NullPointerException carrying that ID's full resource name.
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

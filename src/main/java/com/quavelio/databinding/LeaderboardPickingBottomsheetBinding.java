/*
 * Gives access to the views of the leaderboard-picking sheet: a close icon, the RecyclerView of
 * leaderboards and the create-leaderboard text. The sheet's content is built with inflate, or bind
 * wraps a view already inflated. bind casts the view to the LinearLayout root and looks up the
 * three children by id. Callers fill and wire these views; the binding itself adds no listeners.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.leaderboard_picking_bottomsheet: close button, the leaderboards to pick from and the create-leaderboard link.
 */
public final class LeaderboardPickingBottomsheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final RecyclerView leaderboards;
    public final TextView createLeaderboard;

    /**
     * Stores the views unchanged; the argument order is the one bind uses.
     */
    public LeaderboardPickingBottomsheetBinding(LinearLayout rootView,
            ImageView closeButton,
            RecyclerView leaderboards,
            TextView createLeaderboard) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.leaderboards = leaderboards;
        this.createLeaderboard = createLeaderboard;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LeaderboardPickingBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LeaderboardPickingBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root and not parent. Passing
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.leaderboard_picking_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LeaderboardPickingBottomsheetBinding bind(View view) {
        // The given view must be this layout's LinearLayout root, or the cast throws a
        // ClassCastException.
        return new LeaderboardPickingBottomsheetBinding((LinearLayout) view,
                RequiredViews.<ImageView>find(view, R.id.closeButton),
                RequiredViews.<RecyclerView>find(view, R.id.leaderboards),
                RequiredViews.<TextView>find(view, R.id.createLeaderboard));
    }
}

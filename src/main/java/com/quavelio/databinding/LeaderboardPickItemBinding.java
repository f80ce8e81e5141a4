/*
 * Holds the views of one row in a list of leaderboards to pick from: the LinearLayout root, the
 * name text and the voted icon. A row is built through inflate or bind, and bind looks up both
 * children by id.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.leaderboard_pick_item: one leaderboard to pick: its name and the voted mark.
 */
public final class LeaderboardPickItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView leaderboardName;
    public final ImageView votedIcon;

    /**
     * Takes the two children in the same order that bind looks them up.
     */
    public LeaderboardPickItemBinding(LinearLayout rootView,
            TextView leaderboardName,
            ImageView votedIcon) {
        this.rootView = rootView;
        this.leaderboardName = leaderboardName;
        this.votedIcon = votedIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LeaderboardPickItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LeaderboardPickItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the row's own root; it is attached by hand
        // only when attachToParent is set, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.leaderboard_pick_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LeaderboardPickItemBinding bind(View view) {
        // Fails with a ClassCastException if the view is not the row's LinearLayout root.
        return new LeaderboardPickItemBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.leaderboardName),
                RequiredViews.<ImageView>find(view, R.id.votedIcon));
    }
}

/*
 * Holds the views of the rank change screen. inflate creates the layout and calls bind. bind looks
 * up eight children from one array of IDs, stopping at the first missing one, then casts each
 * result by its position into the constructor. The two avatars are ImageViews and the other six
 * are TextViews.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

/**
 * The rank change screen (layout leaderboard_rank_update): the rising and falling avatars, the
 * upper and lower rank numbers, the title and message, and the name and status lines.
 */
public final class LeaderboardRankUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView userRise;
    public final ImageView userFall;
    public final TextView upperRankingText;
    public final TextView lowerRankingText;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView nameText;
    public final TextView statusText;

    public LeaderboardRankUpdateBinding(@NonNull ConstraintLayout rootView, ImageView userRise, ImageView userFall,
                                        TextView upperRankingText, TextView lowerRankingText, TextView titleText,
                                        TextView messageText, TextView nameText, TextView statusText) {
        this.rootView = rootView;
        this.userRise = userRise;
        this.userFall = userFall;
        this.upperRankingText = upperRankingText;
        this.lowerRankingText = lowerRankingText;
        this.titleText = titleText;
        this.messageText = messageText;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaderboardRankUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardRankUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used only for layout params; addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.leaderboard_rank_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws a NullPointerException naming the first required view that is missing. */
    @NonNull
    public static LeaderboardRankUpdateBinding bind(@NonNull View rootView) {
        // The order of ids fixes each view's index in views: userRise is views[0] and statusText
        // is views[7]. Adding or moving an ID means changing the casts in the constructor call to
        // match. Otherwise a view lands in the wrong field or fails its cast.
        int[] ids = {R.id.userRise, R.id.userFall, R.id.upperRankingText, R.id.lowerRankingText, R.id.titleText,
                R.id.messageText, R.id.nameText, R.id.statusText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first null, so later IDs are never searched; with both
            // titleText and nameText missing, the message names titleText.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Types are checked only by these casts, after all eight lookups succeed. For example, a
        // TextView found under userRise throws ClassCastException here.
        return new LeaderboardRankUpdateBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7]);
    }
}

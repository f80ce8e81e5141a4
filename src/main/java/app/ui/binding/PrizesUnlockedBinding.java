/*
 * Holds the root and four children of the prizes unlocked screen; getRoot returns the root. All
 * fields are public and final, and only the root carries @NonNull.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

/**
 * The prizes unlocked screen (layout prizes_unlocked_screen); PrizesUnlockedFragment looks the
 * views up itself and builds this holder.
 */
public final class PrizesUnlockedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView firstItem;
    public final ImageView giftImage;
    public final TextView leaderboardName;
    public final CircularProgressIndicator targetProgress;

    /**
     * Nothing is looked up, cast or null-checked here, so each field holds exactly the view passed
     * in, including null.
     */
    public PrizesUnlockedBinding(@NonNull ConstraintLayout rootView, TextView firstItem, ImageView giftImage,
                                 TextView leaderboardName, CircularProgressIndicator targetProgress) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.giftImage = giftImage;
        this.leaderboardName = leaderboardName;
        this.targetProgress = targetProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds typed references to the thirteen child views of a podcast card plus its ConstraintLayout
 * root. Two alias fields expose the cover image and the audio wave under second names. Both
 * inflate overloads end in bind, which looks up every child by id and passes them with the cast
 * root to the public constructor.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import com.quavelio.ui.components.ActivityIndicatorButton;
import com.quavelio.ui.components.audiowave.PodcastAudioWave;

/**
 * Views of a podcast card, R.layout.podcast_card. shareImage (the cover, ivPodcast) and waveView (the
 * wave, fakeSeekbar) are the names the list helpers use.
 */
public final class PodcastCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ActivityIndicatorButton btnClaimPoints;
    public final PodcastAudioWave fakeSeekbar;
    public final ImageButton ibAction;
    public final ImageView ivCompletedBadge;
    public final AppCompatImageView ivPodcast;
    public final AppCompatImageView ivUnitIcon;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing
     * playerGroup's visibility also changes the views it references.
     */
    public final Group playerGroup;
    public final AppCompatSeekBar seekbar;
    public final TextView tvDuration;
    public final AppCompatTextView tvPodcastDescription;
    public final TextView tvPodcastTitle;
    public final AppCompatTextView tvReward;
    public final AppCompatImageView shareImage;
    public final PodcastAudioWave waveView;

    /**
     * Public constructor that takes the root and thirteen children in the order bind supplies
     * them. shareImage and waveView are assigned from ivPodcast and fakeSeekbar, so they are the
     * same objects, not copies.
     */
    public PodcastCardBinding(ConstraintLayout rootView, ActivityIndicatorButton btnClaimPoints, PodcastAudioWave fakeSeekbar, ImageButton ibAction, ImageView ivCompletedBadge, AppCompatImageView ivPodcast, AppCompatImageView ivUnitIcon, Group playerGroup, AppCompatSeekBar seekbar, TextView tvDuration, AppCompatTextView tvPodcastDescription, TextView tvPodcastTitle, AppCompatTextView tvReward) {
        this.rootView = rootView;
        this.btnClaimPoints = btnClaimPoints;
        this.fakeSeekbar = fakeSeekbar;
        this.ibAction = ibAction;
        this.ivCompletedBadge = ivCompletedBadge;
        this.ivPodcast = ivPodcast;
        this.ivUnitIcon = ivUnitIcon;
        this.playerGroup = playerGroup;
        this.seekbar = seekbar;
        this.tvDuration = tvDuration;
        this.tvPodcastDescription = tvPodcastDescription;
        this.tvPodcastTitle = tvPodcastTitle;
        this.tvReward = tvReward;
        this.shareImage = ivPodcast;
        this.waveView = fakeSeekbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PodcastCardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, giving a card root without layout params from a container, and
        // does not attach it.
        return inflate(inflater, null, false);
    }

    public static PodcastCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the card root. Attaching by hand needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.podcast_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PodcastCardBinding bind(View view) {
        // Arguments evaluate left to right: the ConstraintLayout cast runs first, then the
        // children are looked up in constructor order, from btnClaimPoints to tvReward. Each
        // explicit type argument names the type its lookup must yield for the matching constructor
        // parameter.
        return new PodcastCardBinding((ConstraintLayout) view,
                RequiredViews.<ActivityIndicatorButton>find(view, R.id.btnClaimPoints),
                RequiredViews.<PodcastAudioWave>find(view, R.id.fakeSeekbar),
                RequiredViews.<ImageButton>find(view, R.id.ibAction),
                RequiredViews.<ImageView>find(view, R.id.ivCompletedBadge),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivPodcast),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivUnitIcon),
                RequiredViews.<Group>find(view, R.id.playerGroup),
                RequiredViews.<AppCompatSeekBar>find(view, R.id.seekbar),
                RequiredViews.<TextView>find(view, R.id.tvDuration),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvPodcastDescription),
                RequiredViews.<TextView>find(view, R.id.tvPodcastTitle),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvReward));
    }
}

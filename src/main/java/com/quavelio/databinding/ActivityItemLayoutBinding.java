/*
 * Gives an event card's list code typed access to its views. bind looks up each child by id in the
 * order the constructor declares its parameters, and binds the included reward row through
 * RewardUnitBinding. The constructor wraps that row in a RewardUnit and fills the alias fields
 * from the same references, so each alias and its original always point at one view. Changing the
 * layout's ids or view types means changing bind and the constructor together.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RewardUnitBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quavelio.R;
import com.quavelio.ui.components.ActivityIndicatorButton;

/**
 * Views of an event card, R.layout.activity_card. The helper classes of the list read some views under
 * second names: animation (lavLike), titleText and subtitleText (the date and time titles), dateText and
 * locationText (the date and time values), includedItem (targetPoints).
 */
public final class ActivityItemLayoutBinding implements ViewBinding {
    /**
     * rootView is the card's top view as cast by bind, and getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final ActivityIndicatorButton btnAction;
    public final Button btnInfo;
    public final ConstraintLayout clLikes;
    public final AppCompatImageView ivActivityIcon;
    public final ImageView ivAdmittedBadge;
    public final AppCompatImageView ivEvent;
    public final LottieAnimationView lavLike;
    public final AppCompatTextView tvActivityDescription;
    public final TextView tvActivityTitle;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDateTitle;
    public final AppCompatTextView tvLikes;
    public final AppCompatTextView tvShare;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTimeTitle;
    public final RewardUnit targetPoints;
    public final LottieAnimationView animation;
    public final RewardUnit includedItem;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView locationText;

    /**
     * Arguments are positional, and eight of them are text views, so two swapped text arguments
     * still compile and put, say, a date into a time field. The reward row comes in ninth, as a
     * RewardUnitBinding rather than as a view.
     */
    public ActivityItemLayoutBinding(ConstraintLayout rootView, ActivityIndicatorButton btnAction, Button btnInfo, ConstraintLayout clLikes, AppCompatImageView ivActivityIcon, ImageView ivAdmittedBadge, AppCompatImageView ivEvent, LottieAnimationView lavLike, RewardUnitBinding targetPointsBinding, AppCompatTextView tvActivityDescription, TextView tvActivityTitle, AppCompatTextView tvDate, AppCompatTextView tvDateTitle, AppCompatTextView tvLikes, AppCompatTextView tvShare, AppCompatTextView tvTime, AppCompatTextView tvTimeTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnInfo = btnInfo;
        this.clLikes = clLikes;
        this.ivActivityIcon = ivActivityIcon;
        this.ivAdmittedBadge = ivAdmittedBadge;
        this.ivEvent = ivEvent;
        this.lavLike = lavLike;
        this.tvActivityDescription = tvActivityDescription;
        this.tvActivityTitle = tvActivityTitle;
        this.tvDate = tvDate;
        this.tvDateTitle = tvDateTitle;
        this.tvLikes = tvLikes;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.tvTimeTitle = tvTimeTitle;
        // This line must stay above the includedItem line, which reads this final field by its
        // simple name and would not compile before the field is assigned. That line reuses this
        // object, so both names share one root, icon and text.
        this.targetPoints = new RewardUnit(targetPointsBinding);
        // The aliases take the same view references as the primary fields, so a text or animation
        // set through either name shows on the one view.
        this.animation = lavLike;
        this.includedItem = targetPoints;
        this.titleText = tvDateTitle;
        this.subtitleText = tvTimeTitle;
        this.dateText = tvDate;
        this.locationText = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is inflated against parent for its layout params and is added only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityItemLayoutBinding bind(View view) {
        // Each lookup's result goes to the constructor in the same position. The root must be a
        // ConstraintLayout or the cast throws ClassCastException.
        return new ActivityItemLayoutBinding((ConstraintLayout) view,
                RequiredViews.<ActivityIndicatorButton>find(view, R.id.btnAction),
                RequiredViews.<Button>find(view, R.id.btnInfo),
                RequiredViews.<ConstraintLayout>find(view, R.id.clLikes),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivActivityIcon),
                RequiredViews.<ImageView>find(view, R.id.ivAdmittedBadge),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivEvent),
                RequiredViews.<LottieAnimationView>find(view, R.id.lavLike),
                RewardUnitBinding.bind(RequiredViews.<View>find(view, R.id.targetPoints)),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvActivityDescription),
                RequiredViews.<TextView>find(view, R.id.tvActivityTitle),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvDate),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvDateTitle),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvLikes),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvShare),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvTime),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvTimeTitle));
    }

    /** The reward row included as targetPoints: its icon and points text. */
    public static final class RewardUnit {
        public final View root;
        public final ImageView ivUnitIcon;
        public final AppCompatTextView tvReward;
        /** The points text again, under the name the text-size helper uses. */
        public final AppCompatTextView secondView;

        /**
         * Package-private, so only code in this package builds a RewardUnit. It holds the root and
         * the two child views directly, not the RewardUnitBinding they come from.
         */
        RewardUnit(RewardUnitBinding binding) {
            this.root = binding.getRoot();
            this.ivUnitIcon = binding.unitIcon;
            this.tvReward = binding.rewardText;
            this.secondView = binding.rewardText;
        }
    }
}

/*
 * Holds direct references to the views of an animated card layout, so callers reach them without
 * lookups. The constructor copies each argument into its field, and getRoot returns the outer
 * ConstraintLayout root. One field is a RewardUnitBinding rather than a view, so the views behind
 * it are reached through that binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavelio.ui.components.ActivityIndicatorButton;

public final class AnimatedCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout kept apart from root; getRoot never returns this one.
     */
    public final ConstraintLayout cardRoot;

    public final AppCompatImageView avatar;

    public final AppCompatImageView badge;

    public final LottieAnimationView animation;

    public final Button confirmButton;

    public final TextView captionView;

    public final ImageView image;

    public final RewardUnitBinding includedItem;

    public final ActivityIndicatorButton voteButton;

    public final AppCompatTextView counterView;

    public final AppCompatTextView detailView;

    public final AppCompatTextView hintView;

    public final AppCompatTextView labelView;

    public final AppCompatTextView footerView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView valueView;

    /**
     * Arguments arrive in a different order from the field declarations, with the vote button
     * first and the counter text last, so callers must follow this parameter list. Nothing is
     * null-checked and each value is stored exactly as given.
     */
    public AnimatedCardBinding(ConstraintLayout root,
            ActivityIndicatorButton voteButtonView, Button confirmButtonView,
            ConstraintLayout cardRootView, AppCompatImageView avatarView,
            ImageView imageView, AppCompatImageView badgeView,
            LottieAnimationView animationView,
            RewardUnitBinding includedItemBinding, AppCompatTextView titleText,
            TextView captionText, AppCompatTextView detailText,
            AppCompatTextView hintText, AppCompatTextView footerText,
            AppCompatTextView valueText, AppCompatTextView labelText,
            AppCompatTextView counterText) {
        this.root = root;
        this.voteButton = voteButtonView;
        this.confirmButton = confirmButtonView;
        this.cardRoot = cardRootView;
        this.avatar = avatarView;
        this.image = imageView;
        this.badge = badgeView;
        this.animation = animationView;
        this.includedItem = includedItemBinding;
        this.titleView = titleText;
        this.captionView = captionText;
        this.detailView = detailText;
        this.hintView = hintText;
        this.footerView = footerText;
        this.valueView = valueText;
        this.labelView = labelText;
        this.counterView = counterText;
    }

    /**
     * Only root is ever returned, whatever the other views hold.
     */
    @Override
    public View getRoot() {
        return root;
    }

}

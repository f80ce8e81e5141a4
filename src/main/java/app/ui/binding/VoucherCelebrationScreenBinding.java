/*
 * Groups the voucher celebration views in one object: the heading text, gift image, rewards link,
 * animation and value text. There is no inflate or bind, so every view arrives through the
 * constructor. Only the root is declared non-null; each other field holds whatever the builder
 * passed, null included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The voucher prize celebration (layout voucher_celebration_screen); VoucherPrizeCelebrationScreen
 * looks the views up itself and builds this holder.
 */
public final class VoucherCelebrationScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView bigCongrats;
    public final AppCompatImageView giftImage;
    public final TextView goToRewards;
    public final LottieAnimationView lottieView;
    public final TextView valueNameText;

    /**
     * Stores the views as given and checks none of them.
     */
    public VoucherCelebrationScreenBinding(@NonNull ConstraintLayout rootView, TextView bigCongrats,
                                           AppCompatImageView giftImage, TextView goToRewards,
                                           LottieAnimationView lottieView, TextView valueNameText) {
        this.rootView = rootView;
        this.bigCongrats = bigCongrats;
        this.giftImage = giftImage;
        this.goToRewards = goToRewards;
        this.lottieView = lottieView;
        this.valueNameText = valueNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the blue-credit celebration screen: the animation and the two texts that slide in.
 * The fragment looks the views up itself and builds this.
 */
public final class CelebrationScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView lottie;
    public final TextView tvCongratulations;
    public final TextView tvText;

    public CelebrationScreenBinding(ConstraintLayout rootView, LottieAnimationView lottie, TextView tvCongratulations, TextView tvText) {
        this.root = rootView;
        this.lottie = lottie;
        this.tvCongratulations = tvCongratulations;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the KPI celebration screen: a full-screen layout (whose background shows the KPI)
 * holding the Lottie animation. The fragment looks the views up itself and builds this.
 */
public final class CelebrationFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView lottieView;
    /** The root again, under the name the celebration code uses for the background. */
    public final ConstraintLayout layout;

    public CelebrationFragmentBinding(ConstraintLayout rootView, LottieAnimationView lottieView, ConstraintLayout layout) {
        this.root = rootView;
        this.lottieView = lottieView;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * View binding for a dashboard card rooted at a LinearLayout, holding a SurroundCardView, a Lottie
 * animation, a nested reward-unit binding, a timer card, a wave loading view and seven text views.
 * The constructor stores each view under a generic name and then under aliases for other users of
 * the layout, so several fields share one object. Some text views get three names, for example
 * labelView is also tvTitle and kpiName, and setting text through any of them changes the same
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavelio.ui.components.surroundCardView.SurroundCardView;
import com.quavelio.ui.components.timerCardView.TimerCardView;

import me.itangqi.waveloadingview.WaveLoadingView;

import androidx.viewbinding.ViewBinding;

public final class TimerBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final TextView counterView;
    public final TextView descriptionView;
    /**
     * Nested binding for the header part; it is also reachable as targetPoints.
     */
    public final RewardUnitBinding headerBinding;
    public final TextView hintView;
    public final TextView labelView;
    public final TextView titleView;
    public final TimerCardView timerCard;
    public final TextView valueView;
    public final WaveLoadingView waveLoadingView;
    public final TextView footerView;
    public final LinearLayout root;
    public final SurroundCardView surroundCard;

    // The same views under the names the KPI card adapter uses (list_item_grid_water_dashboard).
    public final SurroundCardView cardView;
    public final LottieAnimationView lottieView;
    public final RewardUnitBinding targetPoints;
    public final TimerCardView timerCardView;
    public final TextView tvProgressStatus;
    public final TextView tvRemainingUnit;
    public final TextView tvRemainingValue;
    public final TextView tvTitle;
    public final TextView tvUnit;
    public final TextView tvWaterQuantity;
    public final TextView ultimateGoal;
    public final WaveLoadingView waveView;
    /**
     * Second alias set: kpiName is labelView, kpiValue is valueView, multiplierLabel is
     * descriptionView, pointsLabel is hintView and pointsValue is counterView.
     */
    public final TextView kpiName;
    public final TextView kpiValue;
    public final TextView multiplierLabel;
    public final TextView pointsLabel;
    public final TextView pointsValue;
    /** Caption "remaining" / "out of". */
    public final TextView timerLabel;

    /**
     * Arguments are positional; with seven TextView parameters in a row, swapping two compiles but
     * moves every alias of both views.
     */
    public TimerBinding(LinearLayout rootView, SurroundCardView surroundCard2, LottieAnimationView animationView2, RewardUnitBinding headerBinding2, TimerCardView timerCard2, TextView titleView2, TextView descriptionView2, TextView hintView2, TextView labelView2, TextView counterView2, TextView valueView2, TextView footerView2, WaveLoadingView waveLoadingView2) {
        this.root = rootView;
        this.surroundCard = surroundCard2;
        this.animationView = animationView2;
        this.headerBinding = headerBinding2;
        this.timerCard = timerCard2;
        this.titleView = titleView2;
        this.descriptionView = descriptionView2;
        this.hintView = hintView2;
        this.labelView = labelView2;
        this.counterView = counterView2;
        this.valueView = valueView2;
        this.footerView = footerView2;
        this.waveLoadingView = waveLoadingView2;
        // First alias set, one per generic view; e.g. hintView becomes tvRemainingValue and
        // counterView becomes tvUnit, while footerView gets only ultimateGoal.
        this.cardView = surroundCard2;
        this.lottieView = animationView2;
        this.targetPoints = headerBinding2;
        this.timerCardView = timerCard2;
        this.tvProgressStatus = titleView2;
        this.tvRemainingUnit = descriptionView2;
        this.tvRemainingValue = hintView2;
        this.tvTitle = labelView2;
        this.tvUnit = counterView2;
        this.tvWaterQuantity = valueView2;
        this.ultimateGoal = footerView2;
        this.waveView = waveLoadingView2;
        this.kpiName = labelView2;
        this.kpiValue = valueView2;
        this.multiplierLabel = descriptionView2;
        this.pointsLabel = hintView2;
        this.pointsValue = counterView2;
        // titleView gets its third name here, after tvProgressStatus, so all three refer to one
        // text view.
        this.timerLabel = titleView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

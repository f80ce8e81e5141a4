/*
 * Runs the booster reward sequence when the surround card fires its action. It loads the booster
 * Lottie and writes the KPI multiplier into its text. It then recolours particle and panel layers
 * with the card's colours and white. A BoosterAnimationListener is attached, which updates the
 * reward label when the animation starts and asks the adapter to animate the next KPI when it
 * ends. A vibration is scheduled, the animation plays, and the timer card slides in and is handed
 * to the adapter for setup.
 */
package app.kpi

import android.graphics.ColorFilter
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.TextDelegate
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto
import com.quavelio.ui.components.timerCardView.TimerCardView
import com.airbnb.lottie.model.KeyPath
import app.resource.getColor
import com.quavelio.ui.components.surroundCardView.SurroundCardView.SurroundListener as ActionCallback
import com.airbnb.lottie.value.LottieValueCallback

/**
 * The constructor arguments are copied into private fields; lottieView and timerCardView are kept
 * as properties directly.
 */
class BoosterAnimationStarter(adapter: KpiCardAdapter, kpiDto: KpiDto, rewardText: AppCompatTextView, private val lottieView: LottieAnimationView, colorSolid: Int, colorSolidDarkMode: Int, private val timerCardView: TimerCardView) : ActionCallback {
    private val card = adapter
    private val kpi = kpiDto
    private val label = rewardText
    private val primaryColor = colorSolid
    private val secondaryColor = colorSolidDarkMode

    override fun onAction() {

        // Configure the animation
        lottieView.setAnimation(R.raw.booster);

        // Set up the multiplier
        val textDelegate = TextDelegate(lottieView);

        // The delegate must be attached to the view before setText, or the substituted text is not
        // drawn.
        lottieView.setTextDelegate(textDelegate);

        // Update the text value with the multiplier
        textDelegate.setText("XXX", "${kpi.multiplier}x");
        // Forces a redraw so the new multiplier text shows. For example, a multiplier of 3
        // replaces the "XXX" text with "3x".
        lottieView.invalidate();

        // Change some of its colors
        val particlePrimary = KeyPath("patricle_primary", "Group 1", "Fill 1");
        // Each KeyPath names a layer, then a group, then a fill inside the animation; a value
        // callback affects only the matching fill.
        val particleSecondaryB = KeyPath("particle_tertiary", "Group 2", "Fill 1");
        val particleSecondaryA = KeyPath("particle_tertiary", "Group 1", "Fill 1");
        val particlePrimaryB = KeyPath("patricle_primary", "Group 2", "Fill 1");
        val palePrimary = KeyPath("popup_panel", "Fill 1");
        val legitPrimary = KeyPath("popup_panel_edge", "Fill 1");
        val otherPrimaryA = KeyPath("particle_primary", "Group 1", "Fill 1");
        val otherPrimaryB = KeyPath("particle_primary", "Group 2", "Fill 1");
        val otherPrimaryC = KeyPath("patricle_secondary", "Group 1", "Fill 1");
        val otherPrimaryD = KeyPath("patricle_secondary", "Group 2", "Fill 1");

        // Create the primary and secondary color filters
        val primaryColorFilter = SimpleColorFilter(getColor(primaryColor));
        // The secondary filter is built from the dark-mode colour. Both card colours go through
        // getColor in the same way as R.color.color_white, so they are expected in that same form.
        val secondaryColorFilter = SimpleColorFilter(getColor(secondaryColor));
        val whiteColorFilter = SimpleColorFilter(getColor(R.color.color_white));

        // Create the primary and secondary callback colors for use by the lotties
        val primaryCallbackColor = LottieValueCallback<ColorFilter>(primaryColorFilter);
        val secondaryCallbackColor = LottieValueCallback<ColorFilter>(secondaryColorFilter);
        val whiteCallbackColor = LottieValueCallback<ColorFilter>(whiteColorFilter);

        // Set for lottie
        val filter = LottieProperty.COLOR_FILTER;

        // Mapping: the primary colour goes to the panel, the panel edge and both particle_primary
        // and patricle_primary groups. The secondary colour goes to both particle_tertiary groups,
        // and white goes to both patricle_secondary groups.
        lottieView.addValueCallback(particlePrimary, filter, primaryCallbackColor);
        lottieView.addValueCallback(particleSecondaryB, filter, secondaryCallbackColor);
        lottieView.addValueCallback(particleSecondaryA, filter, secondaryCallbackColor);
        lottieView.addValueCallback(particlePrimaryB, filter, primaryCallbackColor);
        lottieView.addValueCallback(palePrimary, filter, primaryCallbackColor);
        lottieView.addValueCallback(legitPrimary, filter, primaryCallbackColor);
        lottieView.addValueCallback(otherPrimaryA, filter, primaryCallbackColor);
        lottieView.addValueCallback(otherPrimaryB, filter, primaryCallbackColor);
        lottieView.addValueCallback(otherPrimaryC, filter, whiteCallbackColor);
        lottieView.addValueCallback(otherPrimaryD, filter, whiteCallbackColor);

        // At animation start the listener sets the label to the KPI's display target points; at
        // the end it calls card.animateNextKpi, which chains the KPI animations.
        val animatorListener = BoosterAnimationListener(label, kpi, card);

        // Listen for the start and end of the animation
        lottieView.addAnimatorListener(animatorListener);

        // Vibrate shortly after the animation starts
        lottieView.postDelayed(DeviceTasksRunnable(0), 1300);

        // Play the lottie
        lottieView.playAnimation();

        // Animate the timer card sliding up
        app.logging.Logger.log("Sliding up");
        // The slide-up animation starts before the view is made visible, so the card appears
        // already moving.
        timerCardView.startAnimation(AnimationUtils.loadAnimation(timerCardView.context, R.anim.slide_up));
        timerCardView.visibility = View.VISIBLE;

        // The adapter fills the timer card's content for this KPI after the card is shown.
        card.setupTimerCard(timerCardView, kpi);

    }
}

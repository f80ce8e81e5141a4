/*
 * Shows a celebration for a voucher won on a leaderboard. The Factory stores the leaderboard and
 * prize names in the fragment arguments. createBinding inflates the layout and checks it.
 * onViewCreated reads the names back, announces and shows them, starts the gift and Lottie
 * animations, and routes root-view events to CelebrationFinishListener so the screen dismisses
 * itself.
 */
package app.leaderboard.celebration

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseScreenFragment
import app.ui.binding.VoucherCelebrationScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.R
import app.util.applyText
import com.jakewharton.rxbinding4.view.clicks as observeViewVisibility
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.rx.LifecycleSubscriber as ItemObserver

class VoucherPrizeCelebrationScreen : BaseScreenFragment() {
    /**
     * Casts the base class's viewBinding to this layout's binding type and yields null while
     * viewBinding is null, so each binding!! below assumes the view exists.
     */
    override val binding get() = viewBinding as VoucherCelebrationScreenBinding?

    object Factory {
        // These keys must match the ones read in onViewCreated; keeping them in the arguments
        // Bundle lets the fragment system restore them when it recreates the fragment.
        fun newInstance(leaderboardName: String, prizeName: String) = VoucherPrizeCelebrationScreen().apply {
            arguments = Bundle().apply {
                putString("leaderboard_name", leaderboardName)
                putString("prize_name", prizeName)
            }
        }
    }

    /**
     * Looks up the required views in a fixed order and stops at the first one that is missing,
     * whose id is still held in missingId. For example, if gift_image is absent, its lookup fails
     * and the exception names gift_image. close_text and both particle views must exist, but they
     * are not kept in the binding.
     */
    override fun createBinding(): VoucherCelebrationScreenBinding {
        val view = layoutInflater.inflate(R.layout.voucher_celebration_screen, null, false)
        // Tracks the required view being looked up, so a missing one can be reported by name
        var missingId = R.id.big_congrats
        val bigCongrats = ViewBindings.findChildViewById<TextView>(view, R.id.big_congrats)
        if (bigCongrats != null) {
            missingId = R.id.close_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.close_text) != null) {
                missingId = R.id.gift_image
                val giftImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.gift_image)
                if (giftImage != null) {
                    missingId = R.id.go_to_rewards
                    val goToRewards = ViewBindings.findChildViewById<TextView>(view, R.id.go_to_rewards)
                    if (goToRewards != null) {
                        missingId = R.id.leftParticles
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.leftParticles) != null) {
                            missingId = R.id.lottie_view
                            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
                            if (lottieView != null) {
                                missingId = R.id.rightParticles
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.rightParticles) != null) {
                                    missingId = R.id.value_name_text
                                    val valueNameText = ViewBindings.findChildViewById<TextView>(view, R.id.value_name_text)
                                    if (valueNameText != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        return VoucherCelebrationScreenBinding(
                                            view as ConstraintLayout,
                                            bigCongrats,
                                            giftImage,
                                            goToRewards,
                                            lottieView,
                                            valueNameText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName gives the full resource
        // name of the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both names are null when the screen was created without the arguments that
        // Factory.newInstance sets.
        val leaderboardName = arguments?.getString("leaderboard_name")
        val prizeName = arguments?.getString("prize_name")

        // Screen readers hear the heading and the prize sentence joined by one space; the sentence
        // takes the prize name first and the leaderboard name second.
        binding!!.root.announceForAccessibility(
            "${getString(R.string.big_congrats)} " +
                getString(R.string.you_won_voucher_from_leaderboard, prizeName, leaderboardName)
        )

        binding!!.bigCongrats.applyText(getString(R.string.big_congrats))
        binding!!.goToRewards.applyText(getString(R.string.we_sent_voucher_code_email))
        binding!!.valueNameText.text = getString(R.string.you_won_voucher_from_leaderboard, prizeName, leaderboardName)

        binding!!.valueNameText.applyText(getString(R.string.you_won_voucher_from_leaderboard, prizeName, leaderboardName))

        // Dismiss the screen once the root view emits an event
        val rootEvents = binding!!.root.observeViewVisibility()
        // Each Unit the root emits makes the listener dismiss this screen; the observer is started
        // only after it has been subscribed.
        val observer = ItemObserver(CelebrationFinishListener(this))
        rootEvents.subscribe(observer)
        observer.start()

        // Scale values are absolute targets, so over 800 ms the gift grows to 15 times its width
        // and 16 times its height.
        binding!!.giftImage.animate().setDuration(800)
            .scaleX(15f)
            .scaleY(16f)
            .start()

        // Plays the Lottie animation for 2700 ms and then pauses it in place; lifecycleScope
        // cancels the coroutine if the fragment is destroyed first.
        binding!!.lottieView.playAnimation()
        lifecycleScope.launch {
            delay(2700)
            binding!!.lottieView.pauseAnimation()
        }
    }
}

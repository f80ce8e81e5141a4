/*
 * Shows a full-screen Lottie celebration for a points prize won either from a leaderboard or from
 * a challenge. newInstance packs the arguments into a Bundle, and createBinding inflates the
 * layout and checks that the views it needs exist. onViewCreated then reads the arguments back
 * into the fields and routes taps on the root to DismissCallback. It picks one of two animations
 * by isChallenge and overrides the animation's text layers through value callbacks. Finally it
 * announces a congratulation for accessibility and starts playback, which happens only after all
 * callbacks are registered.
 */
package app.leaderboard.celebration

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseScreenFragment
import app.ui.binding.LottieOverlayBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.TextDelegate
import app.logging.logUserInteraction
import com.airbnb.lottie.model.KeyPath
import app.resource.getQuantityStringFormatted
import androidx.viewbinding.ViewBindings
import app.util.formatGrouped
import app.util.ViewUtils.clicks as viewClicks
import app.util.wrapForRtl
import java.util.Locale
import com.quavelio.R

class PointsPrizeCelebrationFragment : BaseScreenFragment() {

    companion object {
        /**
         * Used in place of the points prize when pointsPrize is still null.
         */
        private const val DEFAULT_VALUE = 0
        @JvmStatic
        fun newInstance(leaderboardName: String, roundNumber: Int, pointsPrize: Int, isChallenge: Boolean): PointsPrizeCelebrationFragment {
            val fragment = PointsPrizeCelebrationFragment()
            val args = Bundle()
            args.putString("leaderboard_name", leaderboardName)
            args.putInt("points_prize", pointsPrize)
            args.putInt("round_number", roundNumber)
            args.putBoolean("is_challenge", isChallenge)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * lateinit: it is assigned in onViewCreated, so reading it earlier throws.
     */
    private lateinit var textDelegate: TextDelegate
    private var leaderboardName: String? = null
    /**
     * These stay null until onViewCreated reads the arguments. The arguments must be set, as
     * newInstance does, because isChallenge is later unwrapped with !!.
     */
    private var pointsPrize: Int? = null
    private var isChallenge: Boolean? = null

    // Inflates the screen and looks up every view the binding requires
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        // Inflated with no parent and attachToRoot false, so the root becomes the binding's root.
        val view = layoutInflater.inflate(R.layout.points_prizes_celebration_screen, null, false)
        // missingId tracks the view being checked so the exception names it. For example, if
        // close_text exists but lottie_view does not, the message names lottie_view.
        var missingId = R.id.close_text
        if (ViewBindings.findChildViewById<TextView>(view, R.id.close_text) != null) {
            missingId = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
                // close_text is only checked for presence; the binding keeps just the root and the
                // animation view.
                return LottieOverlayBinding(view as ConstraintLayout, lottieView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast matches the type createBinding returns.
        val rootLayout = (binding!! as LottieOverlayBinding).root
        val rootClicks = viewClicks(rootLayout)
        val dismissPointsCelebrationScreen = DismissCallback(this)
        // Each click on the root reaches DismissCallback through this subscriber.
        val clickObserver = app.rx.LifecycleSubscriber(dismissPointsCelebrationScreen)
        rootClicks.subscribe(clickObserver)
        clickObserver.isDisposed
        val bundle = arguments
        if (bundle != null) {
            leaderboardName = bundle.getString("leaderboard_name") ?: ""
            // Bundle.getInt returns 0 when the key is absent, so a missing prize reads as 0 rather
            // than null.
            pointsPrize = bundle.getInt("points_prize")
            var roundNumber = bundle.getInt("round_number")
            // Pads to two digits, for example round 7 becomes "07" and round 12 stays "12".
            var roundNumberTitle = String.format(Locale.ENGLISH, "%02d", roundNumber)
            isChallenge = bundle.getBoolean("is_challenge")
        }
        // Logs whatever isChallenge holds at this point, which is null when there were no
        // arguments.
        lifecycleScope.logUserInteraction("Points Prize Celebration appeared, is challenge = $isChallenge")
        // The delegate is built for and installed on the same animation view before any animation
        // is set.
        textDelegate = TextDelegate((binding!! as LottieOverlayBinding).lottieView)
        (binding!! as LottieOverlayBinding).lottieView.setTextDelegate(textDelegate)
        // Leaderboard prize branch; the else branch handles challenges.
        if (!isChallenge!!) {
            (binding!! as LottieOverlayBinding).lottieView.setAnimation(R.raw.compensation_points_celebration)
            // Every key path addresses a layer under ".dailyText", so both animations need layers
            // with these names for the callbacks to take effect.
            val amountKeyPath = KeyPath(".dailyText", ".amount")
            val headingKeyPath = KeyPath(".dailyText", ".heading")
            val subheadingKeyPath = KeyPath(".dailyText", ".subHeading")
            val unitsKeyPath = KeyPath(".dailyText", ".units")

            // pPrize selects the plural form, so a prize of 1 and a prize of 500 use different
            // quantity strings, and it is also the number formatted into them.
            var pPrize = pointsPrize ?: DEFAULT_VALUE
            // Unlike the challenge title, this title gets an exclamation mark appended.
            var title = getString(R.string.leaderboard_prize) + "!"
            var message = getQuantityStringFormatted(
                    R.plurals.you_won_points_from_leaderboard,
                    pPrize,
                    formatGrouped(pPrize),
                    leaderboardName ?: ""
            )
            var numPts = getQuantityStringFormatted(R.plurals.number_pts, pPrize, formatGrouped(pPrize))

            // The language check is case-insensitive and matches any code starting with "ar"; only
            // the three displayed strings are wrapped, not the accessibility announcement.
            if (Locale.getDefault().language.startsWith("ar", true)) {
                title = wrapForRtl(title)
                message = wrapForRtl(message)
                numPts = wrapForRtl(numPts)
            }

            // TEXT is the Lottie property for a text layer's content, so each callback returns the
            // string that layer draws.
            val lottieCompositionKeyPath: CharSequence = LottieProperty.TEXT
            val lottieView = (binding!! as LottieOverlayBinding).lottieView
            // The units layer is always drawn empty, so only the heading, subheading and amount
            // layers show text.
            lottieView.addValueCallback(unitsKeyPath, lottieCompositionKeyPath) { "" }
            lottieView.addValueCallback(headingKeyPath, lottieCompositionKeyPath) { title }
            // TYPEFACE lets the same key paths override the font: the heading and amount are bold,
            // the subheading regular.
            val typefaceValueCallback: Typeface = LottieProperty.TYPEFACE
            lottieView.addValueCallback(headingKeyPath, typefaceValueCallback) { Typeface.DEFAULT_BOLD }
            lottieView.addValueCallback(subheadingKeyPath, lottieCompositionKeyPath) { message }
            lottieView.addValueCallback(subheadingKeyPath, typefaceValueCallback) { Typeface.DEFAULT }
            lottieView.addValueCallback(amountKeyPath, lottieCompositionKeyPath) { numPts }
            lottieView.addValueCallback(amountKeyPath, typefaceValueCallback) { Typeface.DEFAULT_BOLD }
            (binding!! as LottieOverlayBinding).root.announceForAccessibility(
                    getString(R.string.congrats) + "  " +
                            getQuantityStringFormatted(R.plurals.you_won_points_from_leaderboard, pPrize, formatGrouped(pPrize), leaderboardName ?: "")
            )
        } else {
            (binding!! as LottieOverlayBinding).lottieView.setAnimation(R.raw.challenges_celebration)
            // Same key paths as the leaderboard branch, applied to the challenge animation.
            val amountKeyPath = KeyPath(".dailyText", ".amount")
            val headingKeyPath = KeyPath(".dailyText", ".heading")
            val subheadingKeyPath = KeyPath(".dailyText", ".subHeading")
            val unitsKeyPath = KeyPath(".dailyText", ".units")

            // pPrize drives the plural choice here too, but the challenge strings take no
            // leaderboard name.
            var pPrize = pointsPrize ?: DEFAULT_VALUE
            // The title stays as the resource string, with no exclamation mark added.
            var title = getString(R.string.challenge_completed)
            var message = getQuantityStringFormatted(
                    R.plurals.you_won_points_from_challenge,
                    pPrize,
                    formatGrouped(pPrize)
            )
            var numPts = getQuantityStringFormatted(R.plurals.number_pts, pPrize, formatGrouped(pPrize))

            // The same case-insensitive "ar" prefix check as the leaderboard branch.
            if (Locale.getDefault().language.startsWith("ar", true)) {
                title = wrapForRtl(title)
                message = wrapForRtl(message)
                numPts = wrapForRtl(numPts)
            }

            // The callbacks repeat the leaderboard branch's: the units layer is blanked and the
            // other three layers get these strings.
            val lottieCompositionKeyPath: CharSequence = LottieProperty.TEXT
            val lottieView = (binding!! as LottieOverlayBinding).lottieView
            lottieView.addValueCallback(unitsKeyPath, lottieCompositionKeyPath) { "" }
            lottieView.addValueCallback(headingKeyPath, lottieCompositionKeyPath) { title }
            val typefaceValueCallback: Typeface = LottieProperty.TYPEFACE
            lottieView.addValueCallback(headingKeyPath, typefaceValueCallback) { Typeface.DEFAULT_BOLD }
            lottieView.addValueCallback(subheadingKeyPath, lottieCompositionKeyPath) { message }
            lottieView.addValueCallback(subheadingKeyPath, typefaceValueCallback) { Typeface.DEFAULT }
            lottieView.addValueCallback(amountKeyPath, lottieCompositionKeyPath) { numPts }
            // After this branch, the announcement rebuilds the plural string unwrapped, and
            // playback starts only once every callback is in place.
            lottieView.addValueCallback(amountKeyPath, typefaceValueCallback) { Typeface.DEFAULT_BOLD }
            (binding!! as LottieOverlayBinding).root.announceForAccessibility(
                    getString(R.string.congrats) + "  " +
                            getQuantityStringFormatted(R.plurals.you_won_points_from_challenge, pPrize, formatGrouped(pPrize))
            )
        }
        (binding!! as LottieOverlayBinding).lottieView.playAnimation()
    }
}

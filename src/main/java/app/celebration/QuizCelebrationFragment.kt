/*
 * Shows the same Lottie celebration layout as the points screen, labelled for an activity, a quiz
 * or an in-app quiz. Factory builds the fragment and stores the points and two flags in its
 * arguments. onViewCreated reads them back and picks the sub-heading and two labels by flag. It
 * then reformats those strings for Arabic locales and binds them to the animation's text layers
 * before playing it. Root-view taps reach QuizCelebrationDismissAction, which dismisses the
 * fragment, and onDestroyView cancels the animation before the base teardown.
 */
package app.celebration

import android.graphics.ColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.ui.base.BaseScreenFragment
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.quavelio.R
import app.ui.binding.PointsCelebrationBinding
import app.rx.LifecycleSubscriber as EventObserver
import app.resource.getColor
import app.resource.getQuantityStringFormatted
import app.util.ViewUtils
import util.formatForArabic
import app.util.formatGrouped
import java.util.Locale

class QuizCelebrationFragment : BaseScreenFragment() {

    companion object {
        private const val ARG_POINTS = "points_earned"
        private const val ARG_IS_QUIZ = "is_quiz"
        private const val ARG_IS_APP_QUIZ = "is_app_quiz"

        /** A celebration for activity points, or for quiz points when [fromGoals] is set. */
        fun newInstance(points: Int, fromGoals: Boolean = false) = Factory.newInstance(points, isQuiz = fromGoals)
    }

    /**
     * These defaults apply only when no arguments are set; Factory always writes all three keys.
     */
    var points: Int = 0
    var isQuiz: Boolean = false
    var isAppQuiz: Boolean = false

    /**
     * Null flags are stored as false, so onViewCreated never sees a missing boolean from this
     * path.
     */
    object Factory {
        fun newInstance(
            points: Int,
            isQuiz: Boolean? = false,
            isAppQuiz: Boolean? = false
        ): QuizCelebrationFragment {
            return QuizCelebrationFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POINTS, points)
                    putBoolean(ARG_IS_QUIZ, isQuiz ?: false)
                    putBoolean(ARG_IS_APP_QUIZ, isAppQuiz ?: false)
                }
            }
        }
    }

    override fun createBinding(): PointsCelebrationBinding = PointsCelebrationBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        (binding as PointsCelebrationBinding).animationView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The values are read again on every view creation, so the arguments override any field
        // assigned directly.
        arguments?.let {
            points = it.getInt(ARG_POINTS)
            isQuiz = it.getBoolean(ARG_IS_QUIZ)
            isAppQuiz = it.getBoolean(ARG_IS_APP_QUIZ)
        }

        // Pluralized points text, inserted into whichever sub-heading string is chosen below.
        val formattedPoints = getQuantityStringFormatted(R.plurals.number_pts, points, points.formatGrouped())

        val headingLayer = KeyPath(".weeklyText", ".heading")
        val subHeadingLayer = KeyPath(".weeklyText", ".subHeading")
        val amountLayer = KeyPath(".weeklyText", ".amount")
        val unitsLayer = KeyPath(".weeklyText", ".units")
        val rewardLayer = KeyPath(".weeklyText", ".reward")
        val mainRingLayer = KeyPath("mainRing", "Ellipse 1", "mainRingStroke")

        val compositionColor = getColor(R.color.points_celebration_ring_color)
        val mainRingColor = LottieValueCallback<ColorFilter>(SimpleColorFilter(compositionColor))

        val congratsText = getString(R.string.bc_celebration_congratulations).uppercase()

        // isAppQuiz takes precedence over isQuiz: with both true the app-quiz string is used, and
        // with neither the activity-completion string is used.
        val subHeadingText = if (isAppQuiz) {
            getString(R.string.you_earned_for_app_quiz, formattedPoints)
        } else if (isQuiz) {
            getString(R.string.you_earned_for_quiz, formattedPoints)
        } else {
            getString(R.string.you_earned_for_completing, formattedPoints)
        }

        // Same precedence as the sub-heading: app quiz, then quiz, then activity.
        val bottleText = if (isAppQuiz) {
            getString(R.string.quiz_points_lead_screen)
        } else if (isQuiz) {
            getString(R.string.quiz)
        } else {
            getString(R.string.activity)
        }

        // Only the app-quiz case has its own completion label; quizzes and activities share the
        // generic one.
        val savedText = if (isAppQuiz) {
            getString(R.string.completedQuiz)
        } else {
            getString(R.string.completed)
        }

        // Arabic texts are reformatted before the animation draws them.
        val ar = Locale.getDefault().language.equals("ar", ignoreCase = true)
        // The four strings must stay in this order to match the destructured names.
        val (formattedCongrats, formattedSubHeading, formattedBottleText, formattedSavedText) = if (ar) {
            listOf(congratsText, subHeadingText, bottleText, savedText).map { formatForArabic(it) }
        } else {
            listOf(congratsText, subHeadingText, bottleText, savedText)
        }

        (binding as PointsCelebrationBinding).animationView.apply {
            // Loads the animation shared with PointsCelebrationFragment; the key paths below must
            // exist in it for the overrides to apply.
            setAnimation(R.raw.ingot_training_star)

            // Each TEXT callback returns a value captured now, so the text layers stay fixed
            // during playback, and every text layer is forced to bold.
            addValueCallback(
                rewardLayer, LottieProperty.TEXT
            ) { points.formatGrouped() }
            addValueCallback(
                rewardLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }
            addValueCallback(
                headingLayer, LottieProperty.TEXT
            ) { formattedCongrats }
            addValueCallback(
                headingLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }
            addValueCallback(
                subHeadingLayer, LottieProperty.TEXT
            ) { formattedSubHeading }
            addValueCallback(
                subHeadingLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }

            addValueCallback(
                amountLayer, LottieProperty.TEXT
            ) { formattedBottleText }
            addValueCallback(
                amountLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }

            addValueCallback(
                unitsLayer, LottieProperty.TEXT
            ) { formattedSavedText }
            addValueCallback(
                unitsLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }

            // Tints the ring stroke with the same themed color the points celebration uses.
            addValueCallback(mainRingLayer, LottieProperty.COLOR_FILTER, mainRingColor)

            playAnimation()
        }

        val clicks = ViewUtils.clicks(binding!!.root)
        val observer = EventObserver(QuizCelebrationDismissAction(this))
        clicks.subscribe(observer)
        observer.isDisposed
    }
}

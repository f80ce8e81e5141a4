/*
 * Renders one KPI celebration item into CelebrationDialogFragment's binding each time the observed
 * item changes. The item's KPI name picks the background drawable, the Lottie animation, the unit
 * and the accessibility label. Its celebration type picks the heading, subtitle, progress and
 * reward texts. These texts are injected into the animation's weeklyText layers through Lottie
 * value callbacks, localized first for Arabic, and steps and training also get ring colours.
 * Tapping the background dismisses the dialog.
 */
package app.celebration

import android.graphics.ColorFilter
import android.graphics.Typeface
import androidx.lifecycle.Observer
import app.domain.CelebrationType
import app.domain.KpiType
import app.resource.getColor as colorOf
import app.ui.binding.CelebrationFragmentBinding
import app.util.formatNumber
import app.util.localizeForArabic
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto
import java.util.Locale

/**
 * The item is typed Any? and cast to KpiDto, so any other non-null value throws
 * ClassCastException.
 */
class KpiCelebrationObserver(private val screen: CelebrationDialogFragment) : Observer<Any?> {
    override fun onChanged(item: Any?) {
        // A null item leaves the screen unchanged.
        item ?: return
        (item as KpiDto)

        val type = item.celebrationType
        var kpiNameText = item.name
        // Unknown KPI names fall back to the training background, while the accessibility label
        // below falls back to water.
        val mDrawable = when (kpiNameText) {
            KpiType.water -> R.drawable.celebration_water
            KpiType.steps -> R.drawable.celebration_steps
            KpiType.sleep -> R.drawable.celebration_sleep
            KpiType.calories -> R.drawable.celebration_calories
            else -> R.drawable.celebration_training
        }
        val mTxtKpi = when (item.name) {
            KpiType.calories -> HealthApplication.instance.getString(R.string.calories_celebration)
            KpiType.steps -> HealthApplication.instance.getString(R.string.steps_celebration)
            KpiType.sleep -> HealthApplication.instance.getString(R.string.sleep_celebration)
            KpiType.training -> HealthApplication.instance.getString(R.string.training_celebration)
            else -> HealthApplication.instance.getString(R.string.water_celebration)
        }
        // Goals get the congrats heading; every other celebration type gets good job.
        val mTxtMainWordHealth = when (type) {
            CelebrationType.goal -> HealthApplication.instance.getString(R.string.congrats)
            else -> HealthApplication.instance.getString(R.string.good_job)
        }

        // Repetitions still left to reach the daily target
        val repetitionsToCelebrate = item.repetition - item.consumedRepetition
        // For repetitions, the amount is the remaining count truncated to an integer. Other types
        // show the generic points label.
        val mTxtPointsValue =
            when (type) {
                CelebrationType.repetition ->
                    repetitionsToCelebrate.toInt().toString()
                else -> HealthApplication.instance.getString(R.string.points_celebration)
            }
        // Goals and types other than repetition both use daily_goal with the KPI's name.
        val mTxtSubTitle = when (type) {
            CelebrationType.goal -> HealthApplication.instance.getString(
                R.string.daily_goal, item.name.kpiName
            )
            // For example, repetition 5 and consumedRepetition 3 leave 2, so daily_target gets
            // "2". With 1 or fewer left, the fixed daily_target_1 text is used.
            CelebrationType.repetition -> when (repetitionsToCelebrate.toInt() > 1) {
                true -> HealthApplication.instance.getString(R.string.daily_target, mTxtPointsValue)
                false -> HealthApplication.instance.getString(R.string.daily_target_1)
            }
            else -> HealthApplication.instance.getString(
                R.string.daily_goal,
                item.name.kpiName
            )
        }

        // Repetition celebrations show no reward. Other types show the points truncated to an
        // integer, so 12.7 becomes 12.
        val mTxtPointValue = when (type) {
            CelebrationType.repetition -> ""
            else -> HealthApplication.instance.getString(
                R.string.plus_points,
                item.points.toInt().toString()
            )
        }
        // Sleep targets are shown in hours
        val repetitionsInHours = (item.target.toDouble().toInt() / 60).toString()
        // Sleep uses integer division by 60, so a target of 450 gives 7, while other targets go
        // through formatNumber. Goals show only the target. Repetitions pair it with
        // consumedRepetition and other types with the full repetition count, both through
        // repetition_times_target.
        val mTxtTargetValue = when (type) {
            CelebrationType.goal -> when (item.name) {
                KpiType.sleep -> repetitionsInHours
                else -> formatNumber(item.target.toDouble().toInt())
            }
            CelebrationType.repetition -> when (item.name) {
                KpiType.sleep ->
                    HealthApplication.instance.getString(
                        R.string.repetition_times_target,
                        item.consumedRepetition.toInt().toString(),
                        repetitionsInHours
                    )
                else -> HealthApplication.instance.getString(
                    R.string.repetition_times_target,
                    item.consumedRepetition.toInt().toString(),
                    formatNumber(item.target.toDouble().toInt())
                )
            }
            else -> when (item.name) {
                KpiType.sleep -> HealthApplication.instance.getString(
                    R.string.repetition_times_target,
                    item.repetition.toInt().toString(),
                    repetitionsInHours
                )
                else -> HealthApplication.instance.getString(
                    R.string.repetition_times_target,
                    item.repetition.toInt().toString(),
                    formatNumber(item.target.toDouble().toInt())
                )
            }
        }

        // Unknown KPI names get the minutes unit, the same fallback as the training background.
        val mTxtUnitType = when (kpiNameText) {
            KpiType.water -> HealthApplication.instance.getString(R.string.ml)
            KpiType.steps -> HealthApplication.instance.getString(R.string.steps_progress)
            KpiType.sleep -> HealthApplication.instance.getString(R.string.hours)
            KpiType.calories -> HealthApplication.instance.getString(R.string.kcal)
            else -> HealthApplication.instance.getString(R.string.min)
        }

        // Unknown KPI names fall back to the water animation, unlike the training background
        // chosen above.
        val animationAsset = when (kpiNameText) {
            KpiType.training -> R.raw.celebration_training_daily
            KpiType.steps -> R.raw.celebration_steps_daily
            KpiType.sleep -> R.raw.celebration_sleep_daily
            KpiType.calories -> R.raw.celebration_calories_daily
            else -> R.raw.celebration_water_daily
        }

        // Texts shown inside the animation; the content description keeps the original ones
        var heading = mTxtMainWordHealth
        var subHeading = mTxtSubTitle
        var numberProgress = mTxtTargetValue
        var units = mTxtUnitType
        // Only the language code is compared, so every Arabic region qualifies.
        val userLocaleIsArabic = Locale.getDefault().language
            .equals("ar", ignoreCase = true)
        // Only the four texts drawn in the animation are localized; the reward text is used as is.
        if (userLocaleIsArabic) {
            heading = localizeForArabic(heading)
            subHeading = localizeForArabic(subHeading)
            numberProgress = localizeForArabic(numberProgress)
            units = localizeForArabic(units)
        }

        // The fragment's binding must exist here, or the !! throws.
        with(screen.binding!! as CelebrationFragmentBinding) {
            layout.setBackgroundResource(mDrawable)
            lottieView.setAnimation(animationAsset)

            // heading text
            val headingPath = KeyPath(".weeklyText", ".heading")
            // Each text callback returns the captured local value whenever Lottie asks for it, and
            // the paired typeface callback draws the same layers in bold.
            lottieView.addValueCallback(
                headingPath,
                LottieProperty.TEXT,
                SimpleLottieValueCallback { heading }
            )
            lottieView.addValueCallback(
                headingPath,
                LottieProperty.TYPEFACE,
                SimpleLottieValueCallback { Typeface.DEFAULT_BOLD }
            )

            // subtitle text
            val subHeadingPath = KeyPath(".weeklyText", ".subHeading")
            lottieView.addValueCallback(
                subHeadingPath,
                LottieProperty.TEXT,
                SimpleLottieValueCallback { subHeading }
            )
            lottieView.addValueCallback(
                subHeadingPath,
                LottieProperty.TYPEFACE,
                SimpleLottieValueCallback { Typeface.DEFAULT_BOLD }
            )

            // amount
            val amountPath = KeyPath(".weeklyText", ".amount")
            lottieView.addValueCallback(
                amountPath,
                LottieProperty.TEXT,
                SimpleLottieValueCallback { numberProgress }
            )
            lottieView.addValueCallback(
                amountPath,
                LottieProperty.TYPEFACE,
                SimpleLottieValueCallback { Typeface.DEFAULT_BOLD }
            )

            // units
            val unitsPath = KeyPath(".weeklyText", ".units")
            lottieView.addValueCallback(
                unitsPath,
                LottieProperty.TEXT,
                SimpleLottieValueCallback { units }
            )
            lottieView.addValueCallback(
                unitsPath,
                LottieProperty.TYPEFACE,
                SimpleLottieValueCallback { Typeface.DEFAULT_BOLD }
            )

            // reward
            val rewardPath = KeyPath(".weeklyText", ".reward")
            lottieView.addValueCallback(
                rewardPath,
                LottieProperty.TEXT,
                SimpleLottieValueCallback { mTxtPointValue }
            )
            lottieView.addValueCallback(
                rewardPath,
                LottieProperty.TYPEFACE,
                SimpleLottieValueCallback { Typeface.DEFAULT_BOLD }
            )

            // main ring
            val mainRingPath = KeyPath("main ring", "Ellipse 1", "Stroke 1")
            // Key paths of the two footprint fills in the steps icon, tinted only for the steps
            // KPI.
            val stepFigurePath = listOf(
                KeyPath("Steps icon", "Layer 2 - right ftep", "right ftep", "Fill 1"),
                KeyPath("Steps icon", "Layer 2 - left step", "left step", "Fill 1")
            )

            // Steps tints both footprints and the main ring yellow, and training tints only the
            // ring. Every other KPI gets null, so the ring keeps the animation's own colour.
            val color = when (item.name) {
                KpiType.steps -> {
                    for (stepPath in stepFigurePath) {
                        lottieView.addValueCallback(
                            stepPath,
                            LottieProperty.COLOR_FILTER,
                            LottieValueCallback<ColorFilter>(SimpleColorFilter(colorOf(R.color.yellow_color)))
                        )
                    }
                    SimpleColorFilter(colorOf(R.color.yellow_color))
                }
                KpiType.training -> {
                    SimpleColorFilter(colorOf(R.color.color_training_progress))
                }
                else -> null
            }

            // A null colour adds no ring callback at all.
            color?.let { unwrappedColor ->
                val callback = LottieValueCallback<ColorFilter>(unwrappedColor)
                lottieView.addValueCallback(
                    mainRingPath,
                    LottieProperty.COLOR_FILTER,
                    callback
                )
            }
            // Built from the texts before Arabic localization. Subtitle line breaks become the ",
            // " separator of joinToString, so a two-line subtitle is read as one line.
            lottieView.contentDescription = mTxtKpi + "\n" +
                    mTxtMainWordHealth + "\n" +
                    mTxtSubTitle.split("\n").joinToString() + "\n" +
                    screen.getString(R.string.skip_text)
            lottieView.playAnimation()
            // Tapping anywhere on the background dismisses the dialog.
            layout.setOnClickListener {
                screen.dismiss()
            }
        }
    }
}

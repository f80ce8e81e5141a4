/*
 * Shows the screen telling the user that a group unlocked prizes for its voters. createBinding
 * inflates the layout, checks eight views in a fixed order, and keeps the root plus four of them
 * in the binding. onViewCreated reads four strings from the arguments and builds a sentence with
 * the prize name and points phrase in extra-bold. It shows the group name in upper case, announces
 * it, and routes a tap on the root to dismissScreen. A coroutine on lifecycleScope fills the
 * circular progress and then calls tilt to rock the gift image.
 */
package app.leaderboard.celebration

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.ui.base.BaseScreenFragment
import app.ui.binding.PrizesUnlockedBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resource.getFont
import app.resource.getStringFormatted
import app.bottle2.LinkUtils
import androidx.viewbinding.ViewBindings
import app.util.ViewUtils.setAccessibleText
import com.quavelio.R
import java.util.Locale

class PrizesUnlockedFragment : BaseScreenFragment() {

    companion object {
        /**
         * Serves as the start of the progress loop and as the final upright rotation in tilt.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * All four fields stay empty strings when there are no arguments or a key is absent.
     */
    private var groupName = ""
    private var compensationPoints = ""
    private var compensationPercentage = ""
    private var prizeName = ""

    // Inflates the screen and looks up every view the binding requires
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.prizes_unlocked_screen,
            null,
            false
        )
        // missingId follows the nested checks so the exception names the first absent view. For
        // example, if every view through imageLayout exists but leaderboard_name does not, the
        // message names leaderboard_name.
        var missingId = R.id.bottomBlobs
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.bottomBlobs) != null) {
            missingId = R.id.close_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.close_text) != null) {
                missingId = R.id.first_item
                val firstItem = ViewBindings.findChildViewById<TextView>(view, R.id.first_item)
                if (firstItem != null) {
                    missingId = R.id.gift_image
                    val giftImage = ViewBindings.findChildViewById<ImageView>(view, R.id.gift_image)
                    if (giftImage != null) {
                        missingId = R.id.imageLayout
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.imageLayout) != null) {
                            missingId = R.id.leaderboard_name
                            val leaderboardName = ViewBindings.findChildViewById<TextView>(view, R.id.leaderboard_name)
                            if (leaderboardName != null) {
                                missingId = R.id.targetProgress
                                val targetProgress = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.targetProgress)
                                if (targetProgress != null) {
                                    missingId = R.id.unlocked_prizes
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.unlocked_prizes) != null) {
                                        // Reached only when all eight views were found;
                                        // bottomBlobs, close_text, imageLayout and unlocked_prizes
                                        // are checked but not kept.
                                        return PrizesUnlockedBinding(
                                            view as ConstraintLayout,
                                            firstItem,
                                            giftImage,
                                            leaderboardName,
                                            targetProgress
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Callers must put these four strings into the arguments under exactly these keys.
            groupName = bundle.getString("group_name") ?: ""
            compensationPercentage = bundle.getString("compensation_percentage") ?: ""
            compensationPoints = bundle.getString("compensation_points") ?: ""
            prizeName = bundle.getString("prize_name") ?: ""
        }

        // The three format arguments are passed in the order percentage, prize name, points.
        val spannableString =
            SpannableString(getString(
                R.string.top_ten_get_10_rest_25,
                compensationPercentage,
                prizeName,
                compensationPoints
            ))
        // Styles the prize name in extra-bold at size 16. The !! requires the font resource to
        // load.
        LinkUtils.setTypefaceSpanWithDefaults(
            spannableString,
            prizeName,
            "gilroy_extra_bold",
            getFont(R.font.font_extra_bold)!!,
            16
        )
        // The points phrase is lowercased with Locale.ROOT, so the result does not depend on the
        // device locale.
        LinkUtils.setTypefaceSpanWithDefaults(
            spannableString,
            getStringFormatted(R.string.points_number, compensationPoints)
                .lowercase(Locale.ROOT),
            "gilroy_extra_bold",
            getFont(R.font.font_extra_bold)!!,
            16
        )
        (binding!! as PrizesUnlockedBinding).firstItem.setText(spannableString)
        // Screen readers get the sentence as plain text, without the spans.
        setAccessibleText(
            (binding!! as PrizesUnlockedBinding).firstItem,
            spannableString.toString()
        )
        (binding!! as PrizesUnlockedBinding).leaderboardName.setText(groupName.uppercase(Locale.ROOT))
        // The same upper-cased name is used for display, accessible text and the announcement.
        setAccessibleText(
            (binding!! as PrizesUnlockedBinding).leaderboardName,
            groupName.uppercase(Locale.ROOT)
        )
        (binding!! as PrizesUnlockedBinding).root.announceForAccessibility(
            groupName.uppercase(Locale.ROOT) + " + " + getString(R.string.unlocked_prizes_for_its_voters)
        )
        (binding!! as PrizesUnlockedBinding).root.setBackgroundResource(R.color.colorPrimary)
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled with that
        // lifecycle. tilt starts only after the progress loop ends.
        lifecycleScope.launch {
            // i runs from 0 to 99, so progress goes from 1.0 to 100.0 of 100. With 10 ms between
            // steps, filling takes at least about one second.
            for (i in DEFAULT_VALUE until 100) {
                (binding!! as PrizesUnlockedBinding).targetProgress.setProgress((i + 1).toDouble(), 100.0)
                delay(10)
            }
            tilt()
        }
        (binding!! as PrizesUnlockedBinding).root.setOnClickListener { v: View? -> dismissScreen(true, false) }
    }

    // Rocks the gift image back and forth twice, then settles it upright
    private suspend fun tilt() {
        // Two cycles of -5 then +5 degrees, each step lasting 300 ms. Each delay equals the
        // animation duration, so each rotation finishes before the next begins.
        for (i in 0 until 2) {
            (binding!! as PrizesUnlockedBinding).giftImage.animate().rotation(-5f).setDuration(300).start()
            delay(300)
            (binding!! as PrizesUnlockedBinding).giftImage.animate().rotation(5f).setDuration(300).start()
            delay(300)
        }
        (binding!! as PrizesUnlockedBinding).giftImage.animate().rotation(DEFAULT_VALUE.toFloat()).setDuration(300).start()
        // Keeps tilt suspended until the final rotation finishes, so the whole call lasts about 5
        // × 300 = 1500 ms.
        delay(300)
    }
}

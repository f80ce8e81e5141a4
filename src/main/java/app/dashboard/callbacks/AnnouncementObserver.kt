/*
 * Reacts to the result of submitting a quiz answer on the dashboard. If the result has an
 * announcement, the quiz sheet is closed and a celebration dialog is shown. Otherwise, if it has a
 * correct answer id and the sheet is still open, the sheet is updated in place.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.celebration.QuizCelebrationFragment
import app.dto.SubmitQuizDto
import app.resource.Resource
import app.resource.getColor
import app.resource.getDrawable
import app.util.ViewUtils
import quiz.answerId
import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment

internal class AnnouncementObserver(private val fragment: DashboardFragment) : Observer<Resource<SubmitQuizDto?>?> {

    override fun onChanged(event: Resource<SubmitQuizDto?>?) {
        event?.let {
            val submitQuiz = it.data
            // The announcement branch takes priority: a result with both an announcement and a
            // correct answer id never reaches the bottom-sheet branch.
            if (submitQuiz?.announcement != null) {
                // The sheet is dismissed and its reference cleared before the celebration is
                // shown, so the later branch finds no sheet to update.
                fragment.quizBottomSheet?.dismiss()
                fragment.quizBottomSheet = null
                // Any exception from converting the announcement value or showing the dialog is
                // swallowed, so the carousel refresh below still runs.
                try {
                    QuizCelebrationFragment.Factory.newInstance(
                        submitQuiz.announcement.value.toInt(),
                        isQuiz = true,
                        isAppQuiz = true
                    )
                        .show(fragment.childFragmentManager, "activity_points_celebration")
                } catch (_: Exception) {
                }
                fragment.carouselAdapter.notifyDataSetChanged()
                fragment.refreshCarousel()
            } else submitQuiz?.correctAnswerId?.let { answerId ->
                fragment.quizBottomSheet?.let { bottomSheet ->
                    bottomSheet.binding.apply {
                        actionButton.setButtonTintColor(getColor(R.color.quiz_close_bg_color))
                        actionButton.setButtonText(bottomSheet.getString(R.string.close))
                        getDrawable(R.drawable.ic_quiz_close_arrow)?.let { actionButton.setSmallButtonBg(it) }
                    }
                    bottomSheet.adapter.run {
                        // Only the first matching answer is flagged; if none matches, the list is
                        // still redrawn.
                        val answer = answers.firstOrNull { r -> r.answerId == answerId }
                        answer?.isCorrect = true
                        notifyDataSetChanged()
                    }
                    ViewUtils.hide(bottomSheet.binding.progressBar)
                    ViewUtils.show(bottomSheet.binding.actionButton)
                }
            }
        }
    }
}

/*
 * Shows a quiz question and its answers in a bottom sheet, then reports the chosen answer to a
 * QuizListener. setupViews reads the quiz from the "quiz" argument and fills the answer list.
 * AnswerAdapter calls onAnswerChosen, which enables the action button. Clicking the button submits
 * the first selected answer and marks the adapter as answered. On dismissal, the listener hears
 * onQuizDismissed only if an answer was submitted.
 */
package quiz

import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat2.AnswerAdapter
import app.chat2.AnswerAdapter.AnswerListener
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.RecyclerPanelBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.models.dto.QuizDto

class QuizBottomSheet : BaseBottomSheetDialogFragment<RecyclerPanelBinding>(), AnswerListener {

    lateinit var quiz: QuizDto
    var quizListener: QuizListener? = null
    override val themeResId: Int = R.style.BottomSheetDialogTheme_Leaderboard

    override val skipCollapsed: Boolean
        get() = false

    val adapter: AnswerAdapter = AnswerAdapter()

    override fun inflateBinding(): RecyclerPanelBinding =
        RecyclerPanelBinding.inflate(layoutInflater)

    // Measured on a freshly inflated layout, not on the shown one
    override fun getSheetHeight(): Int = inflateBinding().rootLayout.height

    override fun onContentReady() {
        binding.icon
            .clicks()
            .subscribe { dismiss() }
    }

    override fun setupViews() {
        // If arguments is null, quiz stays unset and the next line throws when it reads it.
        arguments?.let {
            quiz = it.getParcelable<QuizDto>("quiz")
                ?: throw IllegalArgumentException("Quiz cannot be null")
        }
        binding.unitBinding.rewardText.text = quiz.value.toString()
        binding.titleText.text = quiz.question
        binding.actionButton.isEnabled = false
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = adapter
        adapter.answers = quiz.answers
        adapter.notifyDataSetChanged()
        binding.actionButton.clicks().subscribe {
            // When the button already reads the close string it only dismisses; any other text
            // means submit.
            if (binding.actionButton.buttonText == getString(
                    R.string
                        .close,
                )
            ) {
                dismiss()
            } else {
                binding.progressBar.show()
                binding.actionButton.hide()
                // Only the first selected answer is sent. If none is selected, nothing is
                // submitted and answered stays false.
                adapter.answers.firstOrNull { it.isSelected }?.let { selectedAnswer ->
                    quizListener?.onQuizSubmitted(
                        SubmitQuizBody(quiz.id, selectedAnswer.answerId),
                    )
                    adapter.answered = true
                }
            }
        }
        adapter.listener = this
    }

    override fun onAnswerChosen() {
        binding.actionButton.setEnabled(true)
    }

    interface QuizListener {
        fun onQuizSubmitted(body: SubmitQuizBody)

        /**
         * Defaults to onQuizClosed, which does nothing by default, so a listener may override
         * either one.
         */
        fun onQuizDismissed() = onQuizClosed()

        /** The answered quiz's sheet was closed. */
        fun onQuizClosed() {}
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A sheet closed before anything was submitted tells the listener nothing.
        if (adapter.answered) {
            quizListener?.onQuizDismissed()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

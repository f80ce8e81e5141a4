/*
 * Shows a quiz question's answer options in a RecyclerView, one AnswerViewHolder per entry in
 * answers. The caller sets answers and answered, and onBindViewHolder reads both: while answered
 * is false, rows are clickable and show the current selection; once it is true, rows are disabled
 * and coloured to reveal the right and wrong choices.
 */
package app.chat2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.getColor
import app.resource.getDrawable
import app.ui.binding.AnswerItemBinding
import app.util.AnswerTextFormatter
import com.quavelio.R
import com.quavelio.data.models.dto.AnswerDto

class AnswerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    interface AnswerListener{
        fun onAnswerChosen()
    }
    /**
     * Row order follows this list; isSelected marks the user's pick and isCorrect marks the right
     * answer.
     */
    var answers = listOf<AnswerDto>()
    var answered: Boolean = false
    var listener: AnswerListener? = null

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AnswerItemBinding.inflate(inflater, parent, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ans = (holder as AnswerViewHolder)
        val answer = answers[position].answerValue
        val formatted = AnswerTextFormatter.format(answer)
        ans.answerText.text = formatted
        if (answered){
            ans.root.isEnabled = false
            // This is the first answer with isSelected, or null when none is selected. A null
            // never equals a row, so in that case only correct rows are highlighted and the rest
            // are dimmed.
            val userAnswer = answers.find { it.isSelected }
            // Example: if A is selected but wrong and B is correct, A gets the wrong background
            // and icon while B still gets the correct ones, so the right answer is always
            // revealed.
            if (userAnswer == answers[position] && answers[position].isCorrect){
                ans.root.background = getDrawable(R.drawable.quiz_item_bg_correct_drawable)
                ans.answerIcon.setImageDrawable(getDrawable(R.drawable.ic_quiz_correct_answer))
                ans.answerIcon.visibility = View.VISIBLE
            }else if ( userAnswer == answers[position] && !answers[position].isCorrect){
                ans.root.background = getDrawable(R.drawable.quiz_item_bg_wrong_answer)
                ans.answerIcon.setImageDrawable(getDrawable(R.drawable.ic_quiz_wrong_answer))
                ans.answerIcon.visibility = View.VISIBLE
            }else if (answers[position].isCorrect){
                ans.root.background = getDrawable(R.drawable.quiz_item_bg_correct_drawable)
                ans.answerIcon.setImageDrawable(getDrawable(R.drawable.ic_quiz_correct_answer))
                ans.answerIcon.visibility = View.VISIBLE
            }else{
                ans.answerText.setTextColor(getColor(R.color.color_white_transparent_50))
            }
        }else{
            ans.root.isEnabled = true
            // Restores the layout's own icon visibility and text colour, clearing what an answered
            // bind may have left on a recycled row.
            ans.answerIcon.visibility = ans.defaultIconVisibility
            ans.answerText.setTextColor(ans.defaultTextColor)
            if (answers[position].isSelected){
                ans.root.background = getDrawable(R.drawable.quiz_item_bg_user_selected)
            }else{
                ans.root.background = getDrawable(R.drawable.quiz_item_bg_rounded_drawable)
            }
            ans.root.setOnClickListener( ItemClickListener(this, 0, answers[position]))
        }
    }

    inner class AnswerViewHolder(binding: AnswerItemBinding)  : RecyclerView.ViewHolder(binding.root){
        val answerText = binding.quizAnswer
        val root = binding.quizAnswerItem
        val answerIcon = binding.answerIcon
        /**
         * These are captured when the holder is created, before any bind changes the views, so
         * they keep the inflated layout's original values.
         */
        val defaultTextColor = answerText.textColors
        val defaultIconVisibility = answerIcon.visibility
    }
}

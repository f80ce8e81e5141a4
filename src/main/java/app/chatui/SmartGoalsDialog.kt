/*
 * Shows a dialog listing the history targets passed in the HISTORY_TARGETS argument. On view
 * creation it paints the footnote with a horizontal gradient and turns the tail of the headline
 * into a tappable report link. It also dismisses on got-it clicks and fills the list through
 * SmartGoalAdapter. createBinding inflates the layout by hand and builds the binding, naming the
 * first required view that is missing.
 */
package app.chatui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.BaseBindingDialogFragment
import app.chat2.SmartGoalAdapter
import app.resource.getColor
import app.rx.LifecycleSubscriber
import app.ui.binding.ListFooterBinding
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.R
import com.quavelio.data.models.dto.HistoryTargetDto

class SmartGoalsDialog : BaseBindingDialogFragment<ListFooterBinding>() {
  /**
   * Stays empty until onViewCreated reads the arguments; entries that are not HistoryTargetDto are
   * dropped.
   */
  var historyTargets = emptyList<HistoryTargetDto>()

  override fun onStart() {
    super.onStart()
    setWidthPercent(95)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    historyTargets =
        (arguments
            ?.getParcelableArray("HISTORY_TARGETS")
            ?.asList() ?: emptyList())
            .filterIsInstance<HistoryTargetDto>()

    binding.apply {
      footnote.setTextColor(getColor(R.color.ultimate_goal_first_color))
      // The gradient runs horizontally at half the text size, from x 0 to the measured text width.
      // The second color is reached at the midpoint and CLAMP holds it beyond, so 200 px of text
      // blends over its first 100 px.
      val sg =
          LinearGradient(
              0f,
              footnote.textSize / 2,
              footnote.paint.measureText(footnote.text.toString()),
              footnote.textSize / 2,
              intArrayOf(
                  getColor(R.color.ultimate_goal_first_color),
                  getColor(R.color.ultimate_goal_second_color)
              ),
              floatArrayOf(0f, 0.5f),
              Shader.TileMode.CLAMP
          )
      footnote.paint.shader = sg

      val linkText = getString(R.string.report)
      val text = getString(R.string.report_smart_goals, linkText)
      val p = SpannableString(text)
      // The span covers the last linkText.length characters, so the formatted string must end with
      // the link text; a 40-char text with a 6-char link spans 34 to 40.
      p.setSpan(
          SmartGoalsReportSpan(this@SmartGoalsDialog),
          text.length - linkText.length,
          text.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      headline.text = p
      // Without LinkMovementMethod the ClickableSpan would not receive taps.
      headline.movementMethod = LinkMovementMethod.getInstance()

      val clicks = gotIt.clicks()
      // LifecycleSubscriber wraps the consumer that dismisses this dialog on each got-it click.
      val subscriber = LifecycleSubscriber(SmartGoalsDismissConsumer<Unit>(this@SmartGoalsDialog))
      clicks.subscribe(subscriber)
      subscriber.isDisposed

      list.setLayoutManager(LinearLayoutManager(requireContext()))
      val smartGoalAdapter = SmartGoalAdapter()
      list.setAdapter(smartGoalAdapter)
      smartGoalAdapter.items = historyTargets
    }
  }

  override fun createBinding(): ListFooterBinding {
    val root = layoutInflater.inflate(R.layout.smart_goals_dialog, null, false)

    // Every required view must be present; the first missing one is reported by name
    var id = R.id.checkout
    if (root.findViewById<TextView>(R.id.checkout) != null) {
      id = R.id.got_it
      val gotIt = root.findViewById<Button>(R.id.got_it)
      if (gotIt != null) {
        id = R.id.kpis
        val kpis = root.findViewById<RecyclerView>(R.id.kpis)
        if (kpis != null) {
          id = R.id.report
          val report = root.findViewById<TextView>(R.id.report)
          if (report != null) {
            id = R.id.smart_goals
            val smartGoals = root.findViewById<TextView>(R.id.smart_goals)
            if (smartGoals != null) {
              return ListFooterBinding(
                  root as ConstraintLayout,
                  gotIt,
                  kpis,
                  report,
                  smartGoals
              )
            }
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

}

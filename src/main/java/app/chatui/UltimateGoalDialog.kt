/*
 * Shows a dialog about the ultimate goal that sets its width in onStart and dismisses when got it
 * is clicked. It paints the ultimate goal text with a two-color horizontal gradient. createBinding
 * inflates the layout and builds the binding by hand, throwing with the name of the first required
 * view that is missing.
 */
package app.chatui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.dialog.BaseBindingDialogFragment
import app.resource.getColor
import app.rx.LifecycleSubscriber
import app.ui.binding.UltimateGoalDialogBinding
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.R

class UltimateGoalDialog : BaseBindingDialogFragment<UltimateGoalDialogBinding>() {

  override fun onStart() {
    super.onStart()
    setWidthPercent(92)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      ultimateGoal.setTextColor(getColor(R.color.ultimate_goal_first_color))
      // The gradient spans x 0 to the measured text width at half the text size. The second color
      // is reached halfway and CLAMP holds it past the end, so a 300 px label blends over its
      // first 150 px.
      val sg =
          LinearGradient(
              0f,
              ultimateGoal.textSize / 2,
              ultimateGoal.paint.measureText(ultimateGoal.text.toString()),
              ultimateGoal.textSize / 2,
              intArrayOf(
                  getColor(R.color.ultimate_goal_first_color),
                  getColor(R.color.ultimate_goal_second_color)
              ),
              floatArrayOf(0f, 0.5f),
              Shader.TileMode.CLAMP
          )
      ultimateGoal.paint.shader = sg

      val clicks = gotIt.clicks()
      // Each click passes through the lifecycle-bound subscriber to a consumer that dismisses this
      // dialog.
      val subscriber = LifecycleSubscriber(UltimateGoalDismissConsumer<Unit>(this@UltimateGoalDialog))
      clicks.subscribe(subscriber)
      subscriber.isDisposed
    }
  }

  override fun createBinding(): UltimateGoalDialogBinding {
    val root = layoutInflater.inflate(R.layout.ultimate_goal_dialog_layout, null, false)

    // Every required view must be present; the first missing one is reported by name
    var id = R.id.got_it
    val gotIt = root.findViewById<Button>(R.id.got_it)
    if (gotIt != null) {
      id = R.id.ultimate_goal
      val ultimateGoal = root.findViewById<TextView>(R.id.ultimate_goal)
      if (ultimateGoal != null) {
        return UltimateGoalDialogBinding(
            root as CardView,
            gotIt,
            ultimateGoal
        )
      }
    }
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

}

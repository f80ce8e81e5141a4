package app.calendar

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import app.dto.DashboardDto
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.ViewSwitchBinding

// The names the calendar adapters use for views of the shared bindings and for a day's id.

/** The day cell's root (ConstraintLayout). */
internal val FrameRecyclerBinding.rootLayout: ConstraintLayout get() = rootView

/** The binding's root view. */
internal val ViewSwitchBinding.firstView: View get() = rootView

/** The view inside the root: the day list of a month page, the root itself in today's cell. */
internal val ViewSwitchBinding.secondView: View get() = childView

/** The server's id of the day's dashboard; null for a day without data yet. */
internal val DashboardDto.dashboardId: String? get() = id

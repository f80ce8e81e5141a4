/*
 * Makes a clickable, underlined, extra-bold span that opens the bug report form. Google Fit users
 * may first get a one-time notice.
 */
package app.dashboard.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore
import app.domain.HealthSource
import app.domain.KpiType
import app.resource.FontResources
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment
import reportForm.BugReportFragment
import settings.access.readBoolean
import settings.storage.writeBoolean

class ReportFormSpan(val fragment: DashboardFragment) : ClickableSpan() {

    override fun onClick(p0: View) {
        // The notice is considered only when the tracker is Google Fit and the
        // "googleFitDelayDialogShown" flag is still false. If the KPI list is null, the flow goes
        // straight to the bug report.
        if (PrefsStore.healthTrackerType == HealthSource.GOOGLE_FIT && !HealthApplication.readBoolean(
                "googleFitDelayDialogShown",
                false
            )
        ) fragment.kpiViewModel.kpisEvent.value?.kpis?.let { kpis ->
            val stepsNotShowing = kpis.filter {
                // all() on an empty list is true, so the notice also shows when there are no steps
                // or training KPIs.
                it.name == KpiType.steps || it.name == KpiType.training
            }.all { it.consumed == 0.0 }

            if (stepsNotShowing) {
                DialogHelper.showButtonDialog(
                    fragment.requireContext(),
                    title = fragment.getString(R.string.google_fit_delay_dialog_title),
                    message = fragment.getString(R.string.google_fit_delay_dialog_message),
                    btnTitle = fragment.getString(R.string.got_it)
                ).show()
                // The flag is persisted so the notice appears at most once. The early return means
                // this click does not open the report form; a later click does.
                HealthApplication.writeBoolean(
                    "googleFitDelayDialogShown",
                    true
                )
                return
            }
        }
        BugReportFragment().show(fragment.childFragmentManager, "report_form")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The !! throws if the font cannot be loaded.
        ds.typeface = FontResources.loadFont(R.font.gilroy_extra_bold, fragment.requireContext())!!
        ds.isUnderlineText = true
    }
}

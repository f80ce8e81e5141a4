/*
 * Callback that handles the result of a carbon offset claim. On success it resets the stored
 * activity state; on failure it shows an error overlay and a banner. It uses the fragment's view
 * models, binding and ObreNiaPrefs, and it calls requireContext, so the fragment must be attached
 * when it runs.
 */
package app.dashboard.callbacks

import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.bottle2.ObreNiaPrefs
import com.quavelio.R
import com.quavelio.data.models.api.CarbonOffsetResponse
import com.quavelio.ui.dashboard.view.DashboardFragment

class CarbonOffsetClaimHandler(val fragment: DashboardFragment) :
    (Resource<*>?) -> Unit {
    override fun invoke(res: Resource<*>?) {
        // A null result leaves the screen unchanged. So does any state other than Success or
        // Error, such as Loading.
        if (res == null) return
        val frag = fragment
        // Success carries the claim response. The stored activity timing is cleared, the activity
        // is marked inactive and the overlay is replaced.
        if (res.state == ResourceState.Success) {
            ObreNiaPrefs.getPrefs(frag.requireContext())
                .edit()
                .remove("activityStartTime")
                .remove("activityTotalTime")
                .apply()
            frag.kpiViewModel.setFlag(false)
            ObreNiaPrefs.saveActivityState(frag.requireContext(), "", false)
            frag.binding.composeView.setContent(DashboardStateHolder.overlayLambda)
            frag.kpiViewModel.setFlag(false)
            ObreNiaPrefs.saveActivityState(frag.requireContext(), "", false)
            // A missing response or a missing total falls back to 0.0. The value is written into
            // the current user state object in place rather than replacing that object.
            frag.dashboardViewModel.userState.value?.carbonFootPrint =
                (res.data as CarbonOffsetResponse?)?.carbonOffsetTotal ?: 0.0
            ObreNiaPrefs.clearManualPause(frag.requireContext())
        } else if (res.state == ResourceState.Error) {
            frag.binding.composeView.setContent(DashboardStateHolder.errorOverlayLambda)
            val message = frag.getString(R.string.error_claiming_offset)
            frag.notifyResource(res, ErrorBannerState(message))
        }
    }
}

/*
 * Observer for the result of activating a scratch card, which drives the dashboard's carousel and
 * booster state through Loading, Error and Success. Loading marks the scratch cards as consumed
 * before the result arrives, while Error and Success both reset them through the adapter. A
 * Success whose payload reports failure is treated like an error. A successful booster activation
 * produces one BoosterDto per booster KPI; that list is stored on the fragment, and the fragment
 * is then asked to rebuild its KPI list.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.domain.GroupKind
import app.dto.DashboardItem.ScratchAndPlay as ScratchAndPlayItem
import app.dto.ScratchAndPlayActivateDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.bottle2.DateUtils2
import app.util.addToDate
import com.quavelio.R
import com.quavelio.data.models.dto.BoosterDto
import com.quavelio.ui.dashboard.view.DashboardFragment
import java.util.ArrayList
import java.util.Calendar

class DashboardActionObserver(val dashboardFragment: DashboardFragment) :
    Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        if (value == null) return
        val state = value.state
        val frag = dashboardFragment
        // Loading marks every scratch card in the carousel as consumed, then rebinds the whole
        // adapter once.
        if (state == ResourceState.Loading) {
            val carouselAdapter = frag.carouselAdapter
            if (carouselAdapter != null) {
                val items = carouselAdapter.items
                val scratchItems = ArrayList<ScratchAndPlayItem>()
                for (item in items) {
                    if (item is ScratchAndPlayItem) {
                        scratchItems.add(item)
                    }
                }
                for (scratchItem in scratchItems) {
                    scratchItem.data.consumed = true
                }
                // One full rebind covers every changed card. When no adapter exists yet, Loading
                // does nothing.
                carouselAdapter.notifyDataSetChanged()
            }
        } else if (state == ResourceState.Error) {
            // The banner text depends on activeBoosterType, which DashboardStateObserver sets. The
            // booster text is used when it equals the Booster value, and the challenge text for
            // any other value, including null.
            val errorMsg = if (frag.activeBoosterType == GroupKind.Booster.value) {
                frag.getString(R.string.activate_booster_error)
            } else {
                frag.getString(R.string.accept_challenge_error)
            }
            frag.notifyResource(value, ErrorBannerState(errorMsg))
            frag.carouselAdapter?.resetScratchItems()
        } else if (state == ResourceState.Success) {
            // A Success with no payload returns here, before the scratch items are reset.
            val dto = value.data as ScratchAndPlayActivateDto? ?: return
            frag.carouselAdapter?.resetScratchItems()
            if (!dto.isSuccess) {
                val errorMsg = if (frag.activeBoosterType == GroupKind.Booster.value) {
                    frag.getString(R.string.activate_booster_error)
                } else {
                    frag.getString(R.string.accept_challenge_error)
                }
                frag.notifyResource(value, ErrorBannerState(errorMsg))
                return
            }
            val scratch = dto.scratch
            // Only booster activations update the boosters. A successful challenge, or any other
            // type, ends after the reset.
            if (scratch != null && scratch.type == GroupKind.Booster.value) {
                val booster = scratch.booster
                // A scratch without booster data stores null on the fragment, not an empty list.
                // Otherwise the list holds one entry per KPI, in KPI order, and every entry shares
                // the booster's multiplier and duration.
                val boosterDtoList: ArrayList<BoosterDto>? = if (booster != null) {
                    val kpis = booster.kpis
                    val size = kpis.size
                    val list = ArrayList<BoosterDto>(size)
                    for (listKpi in kpis) {
                        val multiplier = booster.multiplier
                        val duration = booster.duration
                        var expiration = booster.expirationDate
                        // When no expiration date is given, the current time is taken and the
                        // booster duration is added to it in Calendar.HOUR_OF_DAY units through
                        // addToDate.
                        if (expiration == null) {
                            expiration = DateUtils2.now()
                            expiration.addToDate(Calendar.HOUR_OF_DAY, booster.duration)
                        }
                        val kpiId = listKpi.kpiId
                        list.add(BoosterDto(multiplier, duration, expiration, kpiId))
                    }
                    list
                } else null
                // The boosters are assigned before updateKpiList is called, so that call runs with
                // the new list already on the fragment.
                frag.onSyncComplete()
                frag.boosters = boosterDtoList
                frag.updateKpiList(null)
            }
        }
    }
}

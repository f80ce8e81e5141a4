/*
 * Observer for the current scratch card. It decides whether the carousel drops its scratch cards
 * and refreshes, or whether the scratch is handed to the fragment's handleStateUpdate. It also
 * stores the scratch type as the fragment's activeBoosterType, which DashboardActionObserver reads
 * to choose its error text.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.domain.SubscriptionState as CommonPrefs
import app.domain.GroupKind
import app.dto.ScratchAndPlayDto
import com.quavelio.ui.dashboard.view.DashboardFragment

class DashboardStateObserver(val dashboardFragment: DashboardFragment) :
    Observer<ScratchAndPlayDto?> {
    override fun onChanged(scratch: ScratchAndPlayDto?) {
        val frag = dashboardFragment
        // With no scratch, the cards are removed (when an adapter exists) and the carousel
        // refreshes. activeBoosterType keeps its previous value in this case.
        if (scratch == null) {
            val carousel = frag.carouselAdapter
            if (carousel != null) {
                carousel.removeScratchCards()
            }
            DashboardFragment.refreshCarousel(frag)
        } else {
            val type = scratch.type
            frag.activeBoosterType = type
            val carousel2 = frag.carouselAdapter
            // Accepted boosters and cancelled challenges are cleared the same way as a missing
            // scratch. Everything else goes to handleStateUpdate: unaccepted boosters, challenges
            // in any other status or without challenge data, and any other or null type.
            if (type != null && type == GroupKind.Booster.value) {
                if (scratch.accepted) {
                    if (carousel2 != null) {
                        carousel2.removeScratchCards()
                    }
                    DashboardFragment.refreshCarousel(frag)
                } else {
                    DashboardFragment.handleStateUpdate(frag, scratch)
                }
            } else if (type == null || type != GroupKind.Challenge.value) {
                DashboardFragment.handleStateUpdate(frag, scratch)
            } else {
                val challenge = scratch.challenge
                if (challenge != null && challenge.status == CommonPrefs.Cancelled.value) {
                    if (carousel2 != null) {
                        carousel2.removeScratchCards()
                    }
                    DashboardFragment.refreshCarousel(frag)
                } else {
                    DashboardFragment.handleStateUpdate(frag, scratch)
                }
            }
        }
    }
}

/*
 * On a tile click, puts the adapter's selection callback and the tile's source into static fields
 * of MobileTrackerBottomSheetFragment, then shows a new sheet through the adapter's
 * fragmentManager.
 */
package app.cyveto

import app.healthtracker.MobileTrackerBottomSheetFragment

class OpenTrackerSettingsAction(private val adapter: HealthTrackerAdapter,
                          private val tracker: HealthTrackerItem) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        MobileTrackerBottomSheetFragment.pendingCallback = adapter.onSelectionChanged
        MobileTrackerBottomSheetFragment.selectedPlatform = tracker.type
        MobileTrackerBottomSheetFragment()
                .show(adapter.fragmentManager, "this_mobile_healthtracker_from_settings")
    }
}

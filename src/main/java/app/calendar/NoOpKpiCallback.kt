/*
 * Listener whose callbacks all do nothing, so card clicks, refreshes and booster events have no
 * effect.
 */
package app.calendar

import app.kpi.KpiCardAdapter

class NoOpKpiCallback : KpiCardAdapter.KpiCardListener {
    override fun onInfoClicked() {
    }

    override fun onRefreshRequested() {

    }

    override fun onBoosterStart(position: Int) {

    }

    override fun onAllBoostersFinished() {

    }

    override fun onCardClicked() {

    }

}

package com.quavelio.ui.dashboard.view

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavelio.data.models.dto.BoosterDto

/**
 * Navigation arguments of the dashboard: whether to open the welcome-points sheet, and the
 * boosters just activated (animated on the KPI cards once they are shown).
 */
data class DashboardFragmentArgs(
    val showWelcomePoints: Boolean = false,
    val boosters: Array<BoosterDto>? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("showWelcomePoints", showWelcomePoints)
        putParcelableArray("boosters", boosters)
    }

    override fun equals(other: Any?): Boolean =
        other is DashboardFragmentArgs && other.showWelcomePoints == showWelcomePoints &&
            (other.boosters?.toList() == boosters?.toList())

    override fun hashCode(): Int = 31 * showWelcomePoints.hashCode() + (boosters?.contentHashCode() ?: 0)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val boosters = bundle.getParcelableArray("boosters")?.map { it as BoosterDto }?.toTypedArray()
            return DashboardFragmentArgs(bundle.getBoolean("showWelcomePoints", false), boosters)
        }
    }
}

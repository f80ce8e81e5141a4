package app.di

import app.ui.kpi.KpiViewModel
import org.kodein.type.TypeReference

/**
 * Captures KpiViewModel as a generic supertype readable at runtime.
 */
internal class AnalyticsTypeToken : TypeReference<KpiViewModel>() {
}

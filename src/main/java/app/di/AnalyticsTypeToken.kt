/*
 * Records KpiViewModel as its generic supertype for runtime type lookup.
 */
package app.di

import app.ui.kpi.KpiViewModel

internal class AnalyticsTypeToken : TypeReference<KpiViewModel>() {
}

/*
 * network.ReportRepository token that DashboardViewModelProvider uses for its third argument.
 */
package app.di

import network.ReportRepository

internal class SyncStateTypeToken : TypeReference<ReportRepository>() {
}

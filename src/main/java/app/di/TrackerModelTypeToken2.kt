/*
 * Second token carrying network.ReportRepository as generic supertype.
 */
package app.di

import network.ReportRepository

internal class TrackerModelTypeToken2 : TypeReference<ReportRepository>() {
}

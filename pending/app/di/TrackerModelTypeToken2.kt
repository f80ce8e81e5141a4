package app.di

import network.ReportRepository
import org.kodein.type.TypeReference

/**
 * Captures network.ReportRepository, the same type as SyncStateTypeToken.
 */
internal class TrackerModelTypeToken2 : TypeReference<ReportRepository>() {
}

package app.di

import app.gamification.api.ExecutionReportApi
import org.kodein.type.TypeReference

/**
 * Captures ExecutionReportApi; ActivityRepositoryProvider casts its token to that type.
 */
internal class ProfileApiTypeToken : TypeReference<ExecutionReportApi>() {
}

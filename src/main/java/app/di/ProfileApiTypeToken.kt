/*
 * ExecutionReportApi token that ActivityRepositoryProvider uses for its lookup.
 */
package app.di

import app.gamification.api.ExecutionReportApi

internal class ProfileApiTypeToken : TypeReference<ExecutionReportApi>() {
}

package app.di

import app.gamification.api.ExecutionReportApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ExecutionReportApi readable in superType despite JVM generic erasure.
 */
class ExecutionReportApiTypeRef : TypeReference<ExecutionReportApi>()

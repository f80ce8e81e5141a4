package app.di

import app.gamification.api.ExecutionReportApi

/**
 * Subclasses TypeReference with ExecutionReportApi as its only type argument.
 */
class ExecutionReportApiTypeRef : TypeReference<ExecutionReportApi>()

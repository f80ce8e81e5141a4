package app.di

import network.ReportRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ReportRepository in superType for generic container lookups.
 */
class ReportRepositoryTypeToken : TypeReference<ReportRepository>()

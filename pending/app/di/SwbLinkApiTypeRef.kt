package app.di

import app.gamification.api.SwbLinkApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SwbLinkApi readable in superType despite JVM generic erasure.
 */
class SwbLinkApiTypeRef : TypeReference<SwbLinkApi>()

package app.di

import app.gamification.api.TenantService as LocalSource
import org.kodein.type.TypeReference

/**
 * Subclassing keeps LocalSource in the generic supertype, so it stays readable at runtime despite
 * erasure.
 */
internal class OrderApiTypeToken : TypeReference<LocalSource>() {
}

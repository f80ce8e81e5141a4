/*
 * Carries TenantService, imported as LocalSource; OrderRepositoryProvider reads it.
 */
package app.di

import app.gamification.api.TenantService as LocalSource

internal class OrderApiTypeToken : TypeReference<LocalSource>() {
}

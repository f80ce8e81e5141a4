package app.di

import app.gamification.api.AuthenticationService
import org.kodein.type.TypeReference

/**
 * Captures AuthenticationService, the same type as OrderServiceTypeToken.
 */
internal class OrderServiceTypeToken2 : TypeReference<AuthenticationService>() {
}

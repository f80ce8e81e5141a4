/*
 * Records AuthenticationService as its generic supertype for lookups.
 */
package app.di

import app.gamification.api.AuthenticationService

internal class OrderServiceTypeToken : TypeReference<AuthenticationService>() {
}

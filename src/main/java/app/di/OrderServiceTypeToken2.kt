/*
 * Second token recording AuthenticationService as its generic supertype.
 */
package app.di

import app.gamification.api.AuthenticationService

internal class OrderServiceTypeToken2 : TypeReference<AuthenticationService>() {
}

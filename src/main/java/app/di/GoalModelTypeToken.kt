/*
 * AuthenticationRepository token whose superType DashboardViewModelProvider passes to typeToken.
 */
package app.di

import network.AuthenticationRepository

internal class GoalModelTypeToken : TypeReference<AuthenticationRepository>() {
}

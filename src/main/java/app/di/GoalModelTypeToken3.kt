/*
 * AuthenticationRepository token read by GoalViewModelProvider for its lookup.
 */
package app.di

import network.AuthenticationRepository

internal class GoalModelTypeToken3 : TypeReference<AuthenticationRepository>() {
}

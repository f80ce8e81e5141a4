/*
 * AuthenticationRepository token read by GoalRepositoryProvider for its lookup.
 */
package app.di

import network.AuthenticationRepository

internal class GoalModelTypeToken2 : TypeReference<AuthenticationRepository>() {
}

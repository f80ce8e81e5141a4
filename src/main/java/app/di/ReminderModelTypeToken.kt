/*
 * AuthenticationRepository token through which ReminderRepositoryProvider resolves its dependency.
 */
package app.di

import network.AuthenticationRepository

internal class ReminderModelTypeToken : TypeReference<AuthenticationRepository>() {
}

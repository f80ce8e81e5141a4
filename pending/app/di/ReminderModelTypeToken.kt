package app.di

import network.AuthenticationRepository
import org.kodein.type.TypeReference

/**
 * Captures AuthenticationRepository; ReminderRepositoryProvider pairs it with
 * AuthenticationRepository::class.java.
 */
internal class ReminderModelTypeToken : TypeReference<AuthenticationRepository>() {
}

package app.di

import network.AuthenticationRepository
import org.kodein.type.TypeReference

/**
 * Captures AuthenticationRepository; GoalViewModelProvider keys OtpViewModel's dependency with it.
 */
internal class GoalModelTypeToken3 : TypeReference<AuthenticationRepository>() {
}

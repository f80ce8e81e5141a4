package app.di

import app.chat.HealthViewModel
import org.kodein.type.TypeReference

/**
 * Captures app.chat.HealthViewModel, not health.viewmodel.HealthViewModel; the simple names
 * collide.
 */
internal class AuthConfigTypeToken : TypeReference<HealthViewModel>() {
}

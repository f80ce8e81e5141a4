package app.di

import health.viewmodel.HealthViewModel
import org.kodein.type.TypeReference

/**
 * Captures health.viewmodel.HealthViewModel, not app.chat.HealthViewModel; the simple names
 * collide.
 */
internal class ChallengeTypeToken : TypeReference<HealthViewModel>() {
}

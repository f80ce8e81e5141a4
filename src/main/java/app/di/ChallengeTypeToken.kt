/*
 * Carries health.viewmodel.HealthViewModel as supertype, distinct from app.chat's class.
 */
package app.di

import health.viewmodel.HealthViewModel

internal class ChallengeTypeToken : TypeReference<HealthViewModel>() {
}

package app.di

import app.onboarding2.OnboardingViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps OnboardingViewModel in superType for generic container lookups.
 */
class OnboardingViewModelTypeToken : TypeReference<OnboardingViewModel>()

/*
 * Module-internal token class naming OnboardingViewModel as its TypeReference argument.
 */
package app.di

import app.onboarding2.OnboardingViewModel

internal class OnboardingViewModelTypeToken : TypeReference<OnboardingViewModel>()

/*
 * Builds view models by asking the hosting fragment's Kodein container for an OnboardingViewModel,
 * passing the stored argument to that provider.
 */
package com.quavelio.ui.onboarding.onboardingInformation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.provider
import app.onboarding2.OnboardingViewModel

/**
 * A [ViewModelProvider.Factory] that resolves [OnboardingViewModel] from the fragment's DI container.
 */
class DiViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless the fragment implements DIAware; modelClass is never
        // read.
        val viewModelProvider = (fragment as DIAware).direct.provider<OnboardingViewModel>(argument)
        return viewModelProvider() as T
    }
}

package com.quavelio.internal.managers

import androidx.lifecycle.MutableLiveData

/**
 * UI state shared between MainActivity and its fragments (one instance, bound as a singleton in
 * the DI container): screens post whether the bottom navigation bar should show, MainActivity
 * observes it.
 */
class MainUiManager {
    val bottomNavVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
}

package app.di

import app.main.MainViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps MainViewModel in superType for generic container lookups.
 */
class MainViewModelTypeToken : TypeReference<MainViewModel>()

package app.di

import app.signup.SignupViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SignupViewModel in superType for generic container lookups.
 */
class SignupViewModelTypeToken : TypeReference<SignupViewModel>()

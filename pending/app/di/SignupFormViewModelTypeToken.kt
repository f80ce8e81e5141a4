package app.di

import app.signupform.SignupFormViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SignupFormViewModel in superType for generic container lookups.
 */
class SignupFormViewModelTypeToken : TypeReference<SignupFormViewModel>()

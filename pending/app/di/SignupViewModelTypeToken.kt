package app.di

import app.signup.SignupViewModel

/**
 * Subclassing keeps SignupViewModel in superType for generic container lookups.
 */
class SignupViewModelTypeToken : TypeReference<SignupViewModel>()

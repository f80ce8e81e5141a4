package app.di

import signin.SigninViewModel

/**
 * Subclasses TypeReference with SigninViewModel as its only type argument.
 */
class SigninViewModelTypeRef : TypeReference<SigninViewModel>()

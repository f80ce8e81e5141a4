package app.di

import org.kodein.type.TypeReference
import signin.SigninViewModel

/**
 * Subclassing keeps SigninViewModel readable in superType despite JVM generic erasure.
 */
class SigninViewModelTypeRef : TypeReference<SigninViewModel>()

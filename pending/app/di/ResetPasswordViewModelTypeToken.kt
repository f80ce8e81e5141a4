package app.di

import app.resetpassword.ResetPasswordViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ResetPasswordViewModel in superType for generic container lookups.
 */
class ResetPasswordViewModelTypeToken : TypeReference<ResetPasswordViewModel>()

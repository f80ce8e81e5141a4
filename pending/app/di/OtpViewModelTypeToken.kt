package app.di

import app.resetpassword.OtpViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps OtpViewModel in superType for generic container lookups.
 */
class OtpViewModelTypeToken : TypeReference<OtpViewModel>()

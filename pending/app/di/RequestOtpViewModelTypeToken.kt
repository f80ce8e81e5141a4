package app.di

import app.resetpassword.RequestOtpViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps RequestOtpViewModel in superType for generic container lookups.
 */
class RequestOtpViewModelTypeToken : TypeReference<RequestOtpViewModel>()

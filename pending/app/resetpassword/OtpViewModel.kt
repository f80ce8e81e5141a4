package app.resetpassword

import app.auth.BaseOtpViewModel
import network.AuthenticationRepository

/**
 * The repository is public so the top-level job functions can reach it. The result fields are
 * inherited from BaseOtpViewModel.
 */
class OtpViewModel(val authenticationRepository: AuthenticationRepository) : BaseOtpViewModel()

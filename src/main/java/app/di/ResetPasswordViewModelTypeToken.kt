/*
 * Token class whose TypeReference argument is ResetPasswordViewModel, used for container lookups.
 */
package app.di

import app.resetpassword.ResetPasswordViewModel

class ResetPasswordViewModelTypeToken : TypeReference<ResetPasswordViewModel>()

/*
 * Token class whose TypeReference argument is OtpViewModel, used for container lookups.
 */
package app.di

import app.resetpassword.OtpViewModel

class OtpViewModelTypeToken : TypeReference<OtpViewModel>()

/*
 * Token class whose TypeReference argument is RequestOtpViewModel, used for container lookups.
 */
package app.di

import app.resetpassword.RequestOtpViewModel

class RequestOtpViewModelTypeToken : TypeReference<RequestOtpViewModel>()

/*
 * Token class whose TypeReference argument is SignupFormViewModel, used for container lookups.
 */
package app.di

import app.signupform.SignupFormViewModel

class SignupFormViewModelTypeToken : TypeReference<SignupFormViewModel>()

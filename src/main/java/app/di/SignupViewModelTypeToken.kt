/*
 * Token class whose TypeReference argument is SignupViewModel, used for container lookups.
 */
package app.di

import signup.SignupViewModel

class SignupViewModelTypeToken : TypeReference<SignupViewModel>()

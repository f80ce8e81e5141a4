/*
 * View model that only holds the authentication repository it is given.
 */
package auth

import androidx.lifecycle.ViewModel
import network.AuthenticationRepository

class LogoutViewModel(val authenticationRepository: AuthenticationRepository) : ViewModel()
{
}

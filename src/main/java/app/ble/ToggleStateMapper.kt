/*
 * Picks the next authorization event from whether a password write succeeded.
 */
package app.ble

import app.device.AuthRequest

class ToggleStateMapper(private val source: AuthRequest) : (Boolean) -> BleEvent {
    override fun invoke(isSuccess: Boolean): BleEvent {
        return when {
            // With the default password, success moves to updatingPassword and failure asks for a
            // password; otherwise success emits source.password, and failure restarts authorizing
            // marked as default.
            source.isDefaultPassword -> if (isSuccess) BleEvent.Authorizing(
                BleState.AuthState.updatingPassword,
                false
            ) else BleEvent.PasswordEntered()
            isSuccess -> BleEvent.PasswordEntered(source.password)
            else -> BleEvent.Authorizing(BleState.AuthState.authorizing, true)
        }
    }
}

package app.device

import app.ble.BleState
import com.polidea.rxandroidble2.RxBleConnection

/**
 * One authorization step for a connection: [step] is the current auth state and [password] the
 * stored (obfuscated) password to send; [isDefaultPassword] tells whether it is the default one.
 */
data class AuthRequest(
    val connection: RxBleConnection,
    val step: BleState.AuthState,
    val password: String,
    val isDefaultPassword: Boolean
)

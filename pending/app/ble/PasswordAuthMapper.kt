package app.ble

import app.auth.AuthRequest
import app.ble2.BoundMapper
import app.ble2.FlagMapper
import app.ble2.SimpleIndexedMapper
import app.ble2.TypedMapper

/**
 * Builds the next authorization step for the auth state of the request.
 */
object PasswordAuthMapper : (AuthRequest) -> Any {

    override fun invoke(request: AuthRequest): Any {
        // Every character of the cipher text is stored shifted up by 4.
        val encoded = request.cipherText.map { (it - 4).toChar() }
            .joinToString(separator = "")
            .toByteArray()

        val connection = request.connection

        return when (request.step) {
            BleState.AuthState.unauthorized -> {
                qp.g_2.o(BleEvent.Authorizing(BleState.AuthState.authorizing, false))
            }
            BleState.AuthState.authorizing -> {
                dq.i0_2(
                    connection.writePayload(5, encoded, request.encrypted)
                        .p(FlagMapper(4, OtaAuthResultMapper(request))),
                    SimpleIndexedMapper(5, ThrowableMapperOne)
                )
            }
            BleState.AuthState.updatingPassword -> {
                dq.i0_2(
                    connection.writePayload(3, encoded, true)
                        .p(TypedMapper(4, ToggleStateMapper(request))),
                    BoundMapper(RemoveUserBottomSheet, 5)
                )
            }
            else -> dq.r_2.a
        }
    }
}

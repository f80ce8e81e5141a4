/*
 * Turns an authorization request into the observable for its current step. An unauthorized request
 * yields one Authorizing event that moves the state to authorizing. The authorizing and
 * password-update steps write the encoded password over the request's connection and map the
 * reply. Any other step gives an empty stream.
 */
package app.ble

import app.device.AuthRequest
import app.ble2.FlagMapper
import app.ble2.TypedMapper
import io.reactivex.Observable

/**
 * Builds the next authorization step for the auth state of the request.
 */
object PasswordAuthMapper : (AuthRequest) -> Observable<*> {

    /**
     * Lowering each character by 4 turns "ijk" into "efg" before the string is encoded as UTF-8
     * bytes.
     */
    override fun invoke(request: AuthRequest): Observable<*> {
        // Every character of the cipher text is stored shifted up by 4.
        val encoded = request.password.map { (it - 4).toChar() }
            .joinToString(separator = "")
            .toByteArray()

        val connection = request.connection

        return when (request.step) {
            BleState.AuthState.unauthorized -> {
                Observable.just(BleEvent.Authorizing(BleState.AuthState.authorizing, false))
            }
            BleState.AuthState.authorizing -> {
                connection.writePayload(5, encoded, request.isDefaultPassword)
                    .map(FlagMapper(4, ToggleStateMapper(request)))
                    .onErrorResumeNext(throwableToError)
            }
            BleState.AuthState.updatingPassword -> {
                connection.writePayload(3, encoded, true)
                    .map(TypedMapper(4, ToggleStateMapper(request)))
                    .onErrorResumeNext(throwableToErrorSecond)
            }
            else -> Observable.empty<BleEvent>()
        }
    }
}

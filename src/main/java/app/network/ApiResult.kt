package app.network

import app.network.retrofit.ApiClient
import okhttp3.OkHttpClient
import okhttp3.WebSocket

/**
 * Holder of the chat WebSocket (bound in DI as a provider, taken by ChatSocketManager): [client]
 * opens the socket, ChatSocketManager stores it in [webSocket] and sends frames on it, [close]
 * ends it.
 */
class ApiResult(val client: OkHttpClient = ApiClient.okHttpClient) {

    private var socket: WebSocket? = null

    /** The open socket; throws when none was opened yet. */
    var webSocket: WebSocket
        get() = socket ?: throw IllegalStateException("chat socket not opened")
        set(value) {
            socket = value
        }

    /**
     * Closes the open socket with a normal closure (1000); does nothing when none is open. The closed socket is kept:
     * what is sent on it later is dropped (OkHttp's send gives false), as on a socket that failed.
     */
    fun close() {
        socket?.close(1000, null)
    }
}

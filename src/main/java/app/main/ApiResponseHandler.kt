/*
 * Handles a push registration response without reading it: turns the notification preference on,
 * registers for push, then posts a refresh success.
 */
package app.main

import app.bottle2.PrefsStore
import app.sync2.ZendeskSetup
import app.util.postSuccess
import retrofit2.Response

internal class ApiResponseHandler(private val viewModel: MainViewModel) : (Response<Void>) -> Unit {
    override fun invoke(p1: Response<Void>) {
        PrefsStore.setNotificationEnabled(true)
        ZendeskSetup.registerForPush()
        viewModel.refreshEvent.postSuccess(Unit)
    }
}

// Stand-in for the Zendesk Core SDK (zendesk.core), which no registry here serves. It keeps the
// settings and the identity in memory; there is no support server behind it.
package zendesk.core

import android.content.Context
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

interface Identity

class AnonymousIdentity : Identity

class JwtIdentity(val jwtUserIdentifier: String) : Identity

/** Registers this device for support-ticket pushes under the identifier it is given. */
class PushRegistrationProvider internal constructor(private val zendesk: Zendesk) {
    var registeredIdentifier: String? = null
        private set

    fun registerWithDeviceIdentifier(identifier: String, callback: ZendeskCallback<String>) {
        when {
            zendesk.identity == null -> callback.onError(ErrorResponse("No identity set"))
            identifier.isEmpty() -> callback.onError(ErrorResponse("Empty device identifier"))
            else -> {
                registeredIdentifier = identifier
                callback.onSuccess(identifier)
            }
        }
    }
}

class ProviderStore internal constructor(zendesk: Zendesk) {
    private val push = PushRegistrationProvider(zendesk)

    fun pushRegistrationProvider(): PushRegistrationProvider = push
}

class Zendesk private constructor() {
    var url: String? = null
        private set
    var appId: String? = null
        private set
    var clientId: String? = null
        private set
    var identity: Identity? = null
        private set
    private var providers: ProviderStore? = null

    val isInitialized: Boolean get() = providers != null

    fun init(context: Context, url: String, appId: String, clientId: String) {
        this.url = url
        this.appId = appId
        this.clientId = clientId
        providers = ProviderStore(this)
    }

    fun setIdentity(identity: Identity) {
        this.identity = identity
    }

    /** Null until [init] has run. */
    fun provider(): ProviderStore? = providers

    companion object {
        @JvmField
        val INSTANCE = Zendesk()
    }
}

package app.di

import network.DataRepository
import org.kodein.type.TypeReference

/**
 * Captures network.DataRepository, not app.data.DataRepository; the simple names collide.
 */
internal class SessionStoreTypeToken : TypeReference<DataRepository>() {
}

/*
 * network.DataRepository token that SessionSyncProvider uses for its lookup.
 */
package app.di

import network.DataRepository

internal class SessionModelTypeToken : TypeReference<DataRepository>() {
}

/*
 * Another token carrying network.DataRepository as its generic supertype.
 */
package app.di

import network.DataRepository

internal class SessionStoreTypeToken : TypeReference<DataRepository>() {
}

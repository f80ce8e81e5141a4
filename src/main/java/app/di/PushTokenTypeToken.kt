/*
 * Records PushToken as its generic supertype for runtime type lookup.
 */
package app.di

import settings.PushToken

internal class PushTokenTypeToken : TypeReference<PushToken>() {
}

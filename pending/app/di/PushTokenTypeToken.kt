package app.di

import push.PushToken
import org.kodein.type.TypeReference

/**
 * Captures push.PushToken as a generic supertype readable at runtime.
 */
internal class PushTokenTypeToken : TypeReference<PushToken>() {
}

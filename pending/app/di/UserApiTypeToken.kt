package app.di

import app.gamification.api.SwbLinkApi
import org.kodein.type.TypeReference

/**
 * Captures SwbLinkApi as a generic supertype readable at runtime.
 */
internal class UserApiTypeToken : TypeReference<SwbLinkApi>() {
}

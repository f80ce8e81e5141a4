package app.di

import auth.LogoutViewModel
import org.kodein.type.TypeReference

/**
 * Captures auth.LogoutViewModel as a generic supertype readable at runtime.
 */
internal class BadgeTypeToken : TypeReference<LogoutViewModel>() {
}

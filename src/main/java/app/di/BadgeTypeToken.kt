/*
 * Records LogoutViewModel as generic supertype so superType can return it.
 */
package app.di

import auth.LogoutViewModel

internal class BadgeTypeToken : TypeReference<LogoutViewModel>() {
}

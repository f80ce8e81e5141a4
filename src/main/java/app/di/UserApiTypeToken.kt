/*
 * Records SwbLinkApi as its generic supertype readable through superType.
 */
package app.di

import app.gamification.api.SwbLinkApi

internal class UserApiTypeToken : TypeReference<SwbLinkApi>() {
}

/*
 * Records RewardsApi as a generic supertype readable through superType.
 */
package app.di

import app.gamification.api.RewardsApi

internal class ProgressApiTypeToken : TypeReference<RewardsApi>() {
}

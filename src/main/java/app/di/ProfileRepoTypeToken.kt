/*
 * Records ActivitiesSyncApi as its generic supertype via TypeReference.
 */
package app.di

import app.gamification.api.ActivitiesSyncApi

internal class ProfileRepoTypeToken : TypeReference<ActivitiesSyncApi>() {
}

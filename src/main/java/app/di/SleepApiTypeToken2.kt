/*
 * Records DataService as its generic supertype readable via superType.
 */
package app.di

import app.gamification.api.DataService

internal class SleepApiTypeToken2 : TypeReference<DataService>() {
}

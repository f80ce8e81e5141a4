/*
 * Another token recording network.HealthRepository as generic supertype.
 */
package app.di

import network.HealthRepository

internal class ProfileModelTypeToken3 : TypeReference<HealthRepository>() {
}

/*
 * HealthRepository token read by ProfileViewModelProvider for its second dependency.
 */
package app.di

import network.HealthRepository

internal class ProfileModelTypeToken2 : TypeReference<HealthRepository>() {
}

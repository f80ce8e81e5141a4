/*
 * ActivityService token read by ProfileViewModelProvider for its first dependency.
 */
package app.di

import network.ActivityService

internal class ProfileModelTypeToken : TypeReference<ActivityService>() {
}

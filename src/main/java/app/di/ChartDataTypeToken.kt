/*
 * Records ProfileViewModel as a generic supertype readable at runtime.
 */
package app.di

import profile.ProfileViewModel

internal class ChartDataTypeToken : TypeReference<ProfileViewModel>() {
}

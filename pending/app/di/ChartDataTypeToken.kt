package app.di

import profile.ProfileViewModel
import org.kodein.type.TypeReference

/**
 * Captures profile.ProfileViewModel as a generic supertype readable at runtime.
 */
internal class ChartDataTypeToken : TypeReference<ProfileViewModel>() {
}

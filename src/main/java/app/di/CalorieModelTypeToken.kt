/*
 * Carries DeviceRepository, imported as CalorieModel, as its generic supertype.
 */
package app.di

import network.DeviceRepository as CalorieModel

internal class CalorieModelTypeToken : TypeReference<CalorieModel>() {
}

package app.di

import network.DeviceRepository as CalorieModel
import org.kodein.type.TypeReference

/**
 * Captures network.CalorieModel so superType can build a Kodein type token.
 */
internal class CalorieModelTypeToken : TypeReference<CalorieModel>() {
}

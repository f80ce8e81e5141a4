/*
 * Fixes TypeReference's argument to DeviceRepository, aliased here as CalorieModel.
 */
package app.di

import network.DeviceRepository as CalorieModel
import app.di.TypeReference

internal class CalorieModelTypeRef : TypeReference<CalorieModel>()

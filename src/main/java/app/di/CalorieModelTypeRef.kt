package app.di

import network.DeviceRepository as CalorieModel
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, CalorieModel.
 */
internal class CalorieModelTypeRef : r_2<CalorieModel>()

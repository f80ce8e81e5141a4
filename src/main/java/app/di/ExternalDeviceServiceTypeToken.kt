/*
 * Token class whose TypeReference argument is ExternalDeviceService, used for container lookups.
 */
package app.di

import app.gamification.api.ExternalDeviceService

class ExternalDeviceServiceTypeToken : TypeReference<ExternalDeviceService>()

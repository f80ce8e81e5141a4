package app.di

import app.gamification.api.ExternalDeviceService

/**
 * Subclasses TypeReference with ExternalDeviceService as its only type argument.
 */
class ExternalDeviceServiceTypeRef : TypeReference<ExternalDeviceService>()

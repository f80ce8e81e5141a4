package app.di

import app.gamification.api.ExternalDeviceService
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ExternalDeviceService in superType for generic container lookups.
 */
class ExternalDeviceServiceTypeToken : TypeReference<ExternalDeviceService>()

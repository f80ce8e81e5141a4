package app.di

import network.ActivityService
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ActivityService in superType for generic container lookups.
 */
class ActivityServiceTypeToken : TypeReference<ActivityService>()

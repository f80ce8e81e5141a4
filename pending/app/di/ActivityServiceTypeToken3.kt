package app.di

import network.ActivityService
import org.kodein.type.TypeReference

/**
 * Yields the same type token as ActivityServiceTypeToken and ActivityServiceTypeToken2.
 */
class ActivityServiceTypeToken3 : TypeReference<ActivityService>()

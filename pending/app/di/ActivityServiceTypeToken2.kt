package app.di

import network.ActivityService
import org.kodein.type.TypeReference

/**
 * Yields the same type token as ActivityServiceTypeToken and ActivityServiceTypeToken3.
 */
class ActivityServiceTypeToken2 : TypeReference<ActivityService>()

package app.di

import network.ActivityService
import org.kodein.type.TypeReference

/**
 * Captures network.ActivityService; it keys ActivitiesViewModel's first argument.
 */
internal class ProfileModelTypeToken : TypeReference<ActivityService>() {
}

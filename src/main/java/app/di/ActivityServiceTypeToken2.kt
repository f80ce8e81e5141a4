/*
 * A second token class that also names ActivityService as its TypeReference argument.
 */
package app.di

import network.ActivityService

class ActivityServiceTypeToken2 : TypeReference<ActivityService>()

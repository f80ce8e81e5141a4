/*
 * A third token class that also names ActivityService as its TypeReference argument.
 */
package app.di

import network.ActivityService

class ActivityServiceTypeToken3 : TypeReference<ActivityService>()

/*
 * Token class whose TypeReference argument is ActivityService, used for typed container lookups.
 */
package app.di

import network.ActivityService

class ActivityServiceTypeToken : TypeReference<ActivityService>()

package app.di

import app.gamification.api.NotificationApi

/**
 * Subclasses TypeReference with NotificationApi as its only type argument.
 */
class NotificationApiTypeRef : TypeReference<NotificationApi>()

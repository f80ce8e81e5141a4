package app.di

import app.gamification.api.SwbLinkApi

/**
 * Subclasses TypeReference with SwbLinkApi as its only type argument.
 */
class SwbLinkApiTypeRef : TypeReference<SwbLinkApi>()

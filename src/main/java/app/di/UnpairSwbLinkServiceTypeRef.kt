package app.di

import network.SwbLinkService

/**
 * Subclasses TypeReference with SwbLinkService, resolved by CompositeProvider for unpairing.
 */
class UnpairSwbLinkServiceTypeRef : TypeReference<SwbLinkService>()

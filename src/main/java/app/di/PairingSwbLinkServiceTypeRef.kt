package app.di

import network.SwbLinkService

/**
 * Subclasses TypeReference with SwbLinkService, resolved by ManagerProvider for pairing.
 */
class PairingSwbLinkServiceTypeRef : TypeReference<SwbLinkService>()

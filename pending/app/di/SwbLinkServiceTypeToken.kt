package app.di

import network.SwbLinkService
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SwbLinkService in superType for generic container lookups.
 */
class SwbLinkServiceTypeToken : TypeReference<SwbLinkService>()

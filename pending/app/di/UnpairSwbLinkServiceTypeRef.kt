package app.di

import network.SwbLinkService
import org.kodein.type.TypeReference

/**
 * Captures SwbLinkService as a runtime type key for CompositeProvider's lookup.
 */
class UnpairSwbLinkServiceTypeRef : TypeReference<SwbLinkService>()

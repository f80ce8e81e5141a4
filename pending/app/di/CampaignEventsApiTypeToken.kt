package app.di

import app.gamification.api.CampaignEventsApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps CampaignEventsApi in superType for generic container lookups.
 */
class CampaignEventsApiTypeToken : TypeReference<CampaignEventsApi>()

package app.di

import app.gamification.api.CampaignEventsApi
import org.kodein.type.TypeReference

/**
 * Captures CampaignEventsApi as a generic supertype readable at runtime.
 */
internal class MealApiTypeToken : TypeReference<CampaignEventsApi>() {
}

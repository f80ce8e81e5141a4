/*
 * Records CampaignEventsApi as a generic supertype available via superType.
 */
package app.di

import app.gamification.api.CampaignEventsApi

internal class MealApiTypeToken : TypeReference<CampaignEventsApi>() {
}

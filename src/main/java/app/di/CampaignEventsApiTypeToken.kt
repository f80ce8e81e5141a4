/*
 * Token class whose TypeReference argument is CampaignEventsApi, used for container lookups.
 */
package app.di

import app.gamification.api.CampaignEventsApi

class CampaignEventsApiTypeToken : TypeReference<CampaignEventsApi>()

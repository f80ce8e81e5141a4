/*
 * Token class whose TypeReference argument is RewardsApi, used for container lookups.
 */
package app.di

import app.gamification.api.RewardsApi

class RewardsApiTypeToken : TypeReference<RewardsApi>()

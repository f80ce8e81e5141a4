package app.di

import app.gamification.api.RewardsApi

/**
 * Subclasses TypeReference with RewardsApi, resolved by ServiceSingleton for RewardApiImpl.
 */
class RewardsApiTypeRef : TypeReference<RewardsApi>()

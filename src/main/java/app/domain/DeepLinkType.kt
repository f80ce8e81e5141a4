/*
 * Maps each deep-link type to the parameter key it reads. CampaignLog's key is in snake_case,
 * unlike the camelCase keys above it.
 */
package app.domain

enum class DeepLinkType(val value: String) {
    DASHBOARD("dashboardType"),
    ZENDESK("ticketId"),
    MARKETPLACE("marketplaceType"),
    LEADERBOARD("leaderboardId"),
    CHALLENGES("challengeId"),
    PROFILE("profileId"),
    SCRATCH("scratchId"),
    QUIZ("quizId"),
    SUS_ACTIVITY("campaignEventId"),
    CampaignLog("campaign_name")
}

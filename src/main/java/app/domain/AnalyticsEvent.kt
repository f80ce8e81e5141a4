/*
 * Lists the analytics events the app can record. Each event pairs a description string with an
 * optional event token, which is null unless given. Four events carry a token: AboutYouDone,
 * UnifiedBuyBottle, UserCountryUAE and PairedBottle.
 */
package app.domain

enum class AnalyticsEvent(val description: String, val adjustSdkEventToken: String? = null) {
    ViewedOnboarding(description = "onboarding view"),
    ClickedSignUp(description = "home sign up"),

    SignUpInfoView(description = "sign up first view"),
    SignUpEmailView(description = "sign up second view"),
    SignUpConfirmation(description = "sign up confirmation"),
    CompleteSignUp(description = "complete sign up view"),
    /**
     * Of the sign-up events, only this one sets a token.
     */
    AboutYouDone(description = "complete sign up done", adjustSdkEventToken = "ADJUST_EVENT_TOKEN_1"),

    HealthTrackerPairing(description = "health tracker pair view"),
    HealthTrackerRegistrationSkip(description = "health tracker pair skip"),
    SWBPairing(description = "swb pair view"),
    SWBRegistrationSkip(description = "swb pair skip"),
    CompleteRegistration(description = "complete registration"),

    SettingsBuyNowBottle(description = "settings buy now bottle"),
    DashboardBuyNowBottle(description = "dashboard buy now bottle"),
    RegistrationBuyNowBottle(description = "registration buy now bottle"),
    /**
     * The buy-bottle events for settings, dashboard and registration set no token, so only this
     * one does.
     */
    UnifiedBuyBottle(description = "shopify click", adjustSdkEventToken = "ADJUST_EVENT_TOKEN_2"),

    RequestBottle(description = "request bottle"),

    UserCountryUAE(description = "user country uae", adjustSdkEventToken = "ADJUST_EVENT_TOKEN_3"),
    UserCountryKSA(description = "user country ksa"),

    /**
     * These entries pass the description positionally, so it fills the same description parameter
     * as the named form.
     */
    MarketPlaceView("marketplace view"),
    MarketPlaceBlue("marketplace blue"),
    MarketPlaceMega("marketplace mega"),
    MarketPlaceBlueFindOffer("marketplace blue find offer"),

    PairedBottle("paired bottle", adjustSdkEventToken = "ADJUST_EVENT_TOKEN_4"),

    PairedTracker("paired tracker"),

    CampaignName("campaign"),

    JoinActivities(description = "join activities"),
    /**
     * These two descriptions use a snake_case style, unlike the spaced phrases above.
     */
    ShareEvent(description = "shareButton_joinEvent_tap"),
    LoadedSharedEvent(description = "shared_joinEvent_tap"),
}

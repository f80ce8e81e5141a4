/*
 * These are the features a log line can be tagged with. LogManager.log writes the tag of each
 * feature passed, in square brackets, between the level tag and the message.
 */
package app.logging

/**
 * The tag, not the entry name, is what reaches the log file, and the two can differ, so
 * BLUEPROGRAM appears as [SUBS] and WhatsNew as [NFTR].
 */
enum class AnalyticsFeature(val tag: String) {
    SignUpByInvitation("SUBI"),
    ImInterested("INTRSTD"),
    SignIn("SGNIN"),
    ForgotPassword("FGTPWD"),
    OnBoarding("ONBRDG"),
    PairBottle("BTL"),
    PairTracker("TRKR"),
    WelcomePoints("WELC"),
    Sync("SYNC"),
    BackgroundSync("BGSYNC"),
    Notification("NOTIF"),
    PointsHistory("HIST"),
    BottlePurchase("PRCHS"),
    Celebration("CELEB"),
    ReportBug("BUG"),
    WeightUpdate("WGHT"),
    MyProgram("PROG"),
    Leaderboard("LDRBRD"),
    Rewards("RWDS"),
    Profile("PROF"),
    SignOut("SGNOUT"),
    LeaveProgram("LVPROG"),
    Settings("SETT"),
    SessionTimeout("TMOUT"),
    BLE("BLE"),
    OTA("OTA"),
    BonusPoints("BONUS"),
    CHALLENGE("CHALL"),
    SMARTGOALS("SMARTGOALS"),
    BLUECREDITS("BLUECREDITS"),
    BLUEPROGRAM("SUBS"),
    HealthTrackerSubscription("TRKRSUB"),
    WhatsNew("NFTR"),
    Entertainer("ENTR"),
    Referrer("RFRR"),
    MainActivity("MAINACT"),
    SustainabilityActivities("SUSACT"),
    InAppReview("INAPPREV");
}

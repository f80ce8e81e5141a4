/*
 * Reacts to each sync result sent to the main activity. On success it applies the SyncDto to the
 * health repository, then shows banners, dialogs and celebration sheets chosen from the returned
 * action codes, announcements, smart goal targets and KPIs, all in one fixed order inside
 * onChanged. Prompts for the chosen health tracker follow one of two exclusive paths: a sign-in
 * banner when a sign-in code arrives, otherwise tracker-specific permission prompts. Prize actions
 * are either stored on the activity as pending celebrations or passed to the view model, depending
 * on whether celebration KPIs came back.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.bottle2.ActionClickListener
import app.bottle2.DateUtils2
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore
import app.celebration.CelebrationDialogFragment
import app.celebration.CelebrationScreen
import app.celebration.ClickHandler
import app.celebration.PointsCelebrationFragment
import app.celebration.QuizCelebrationFragment
import app.chatui.SmartGoalsDialog
import app.chatui.SwitchClickListener
import app.dto.SyncDto
import app.dto.KpiTitleMapper
import app.dto.KpiTitleSelector
import app.dto.countUltimateTargetReached
import app.kpi.isUltimateTargetReached
import app.domain.ActionCode
import app.domain.AnnouncementNameLookup
import app.domain.CelebrationType
import app.domain.HealthSource
import app.domain.SeasonalEvent
import app.domain.actionNames
import app.domain.containsAction
import app.leaderboard.celebration.PointsPrizeCelebrationFragment
import app.logging.Logger
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.logging.logUserInteraction
import app.bottle2.PrefsStore as Prefs
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import app.ui.sheets.PointsRewardBottomSheet
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.Announcement
import com.quavelio.internal.enums.AnnouncementEnum
import com.quavelio.ui.main.MainActivity
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own between emissions; each UI element is built fresh per result, and
 * memory across syncs lives in preferences and in activity fields such as pendingCelebrations.
 */
class SyncResultObserver(private val activity: MainActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        // Null emissions, and states other than Success and Error, do nothing.
        value ?: return
        when (value.state) {
            ResourceState.Success -> {
                // The bottle reader is told of success before the result is applied, so this call
                // has already run if a later step throws.
                activity.bottleReader.onSyncSucceeded()
                // Success must carry a SyncDto: missing data throws NullPointerException and any
                // other type throws ClassCastException.
                val syncDto = value.data!! as SyncDto
                // actions is the same mutable list as actionResponse, a copy of the sync's action
                // codes that every later check reads.
                val actionResponse = syncDto.actions.toMutableList()
                val actions = actionResponse
                val kpis = syncDto.kpis
                // offline is true whenever the sync carries bottle data.
                val offline = syncDto.bottleDto != null
                // Null only when there are no KPIs; if KPIs exist but none reached the ultimate
                // target, the join gives an empty string, so the log below still runs with a count
                // of 0.
                val reachedKpis: String? = kpis.takeIf { it.isNotEmpty() }
                    ?.filter { it.isUltimateTargetReached() }
                    ?.joinToString(transform = KpiTitleMapper.instance)
                reachedKpis?.let {
                    Logger.error("${kpis.countUltimateTargetReached()} KPIS are ultimate: $reachedKpis")
                    logLogic(
                        activity,
                        "${kpis.countUltimateTargetReached()} KPIS are ultimate: $reachedKpis",
                        AnalyticsFeature.SMARTGOALS
                    )
                }

                // The activity is stopped only when a device address is stored and the sync came
                // without bottle data.
                if (PrefsStore.hasDeviceAddress() && !offline) {
                    activity.stop()
                }
                // The whole SyncDto goes to the repository before any UI below is shown.
                activity.mainViewModel.healthRepository.applySync(syncDto)
                // The water tooltip wins over the tracker tooltip, so at most one of these two
                // banners shows per sync.
                if (syncDto.showWaterSyncTooltip) {
                    // The water tooltip banner has only an OK label and no listener.
                    SnackbarPresenter(activity).show(
                        activity.binding.bottomNav,
                        ErrorBannerState(
                            message = activity.getString(R.string.water_sync_tooltip),
                            actionLabel = activity.getString(R.string.ok),
                            isInline = false,
                            isVisible = false
                        )
                    )
                } else if (PrefsStore.healthTrackerType == HealthSource.FITBIT) {
                    // No banner appears when the sync carries no external sync date.
                    syncDto.lastExternalSyncDate?.let { lastSync ->
                        val date = DateUtils2.instance.parseDate(lastSync)
                        // Recent means under 300 seconds: a last sync 120 seconds ago hides the
                        // banner, and one 400 seconds ago shows it.
                        val recentlySynced = DateUtils2.secondsSince(date) < 300L
                        Logger.info("$date Has recently synced with external device? $recentlySynced")
                        if (!recentlySynced) {
                            // This banner is inline, with an Open action handled by
                            // TooltipClickListener.
                            SnackbarPresenter(activity).show(
                                activity.binding.bottomNav,
                                ErrorBannerState(
                                    message = activity.getString(R.string.fitbit_sync_tooltip),
                                    actionLabel = activity.getString(R.string.open),
                                    isInline = true,
                                    isVisible = false,
                                    actionListener = TooltipClickListener(activity, 1)
                                )
                            )
                        }
                    }
                }
                val valueList = syncDto.historyTargetsDto
                val currentThemeEvent = syncDto.specialEventType
                // Smart goals open only when history targets exist and the special event type is
                // not the Ramadan value; an empty list skips both the dialog and its log.
                if (valueList.isNotEmpty() && currentThemeEvent != SeasonalEvent.Ramadan.value) {
                    // Never null here, because the list was already checked to be non-empty.
                    val kpiFilter: String? = valueList.takeIf { it.isNotEmpty() }
                        ?.joinToString(transform = KpiTitleSelector.instance)
                    kpiFilter?.let {
                        logLogic(
                            activity,
                            "Received smart goals update for ${valueList.size} KPIS: $kpiFilter",
                            AnalyticsFeature.SMARTGOALS
                        )
                    }
                    val fragment = SmartGoalsDialog()
                    fragment.arguments = Bundle().apply {
                        // The targets reach the dialog as a Parcelable array under
                        // HISTORY_TARGETS.
                        putParcelableArray("HISTORY_TARGETS", valueList.toTypedArray())
                    }
                    fragment.show(activity.supportFragmentManager, "smart_goals_dialog")
                }
                // Either code alone marks the sync as needing external sign-in.
                val requiredActions = listOf(
                    ActionCode.ExternalSignInRequired.value,
                    ActionCode.TimeZoneChangedExternalSignInRequired.value
                )
                val externalSignInRequired =
                    actions.any { requiredActions.contains(it) }

                val trackerType = PrefsStore.healthTrackerType
                // No banner appears without a chosen tracker, even when a sign-in code arrived.
                if (externalSignInRequired && !trackerType.isNone) {
                    // The pair's second value picks the Select or Sign in label and is also passed
                    // to TrackerClickListener.
                    val (message, supportsMultipleTrackers) = when (trackerType) {
                        // This tracker type always gets the unsupported-tracker message with the
                        // app and tracker names, whatever sign-in code arrived.
                        HealthSource.HUAWEI -> {
                            activity.getString(
                                R.string.app_does_not_support_tracker,
                                activity.getString(R.string.app_name),
                                trackerType.displayName
                            ) to true
                        }

                        else -> {
                            // When both codes arrive, the session error message wins over the time
                            // zone message.
                            if (actions.containsAction(ActionCode.ExternalSignInRequired)) {
                                activity.getString(
                                    R.string.device_session_error,
                                    trackerType.displayName
                                ) to false
                            } else {
                                activity.getString(
                                    R.string.timezone_changed_signin_again_error,
                                    trackerType.displayName
                                ) to false
                            }
                        }
                    }
                    Logger.info("Showing external sign in dialog for ${trackerType.source}")
                    logUserInteraction(
                        activity,
                        "Showed external sign in",
                        AnalyticsFeature.Sync
                    )
                    SnackbarPresenter(activity).show(
                        activity.binding.bottomNav,
                        ErrorBannerState(
                            message = message,
                            actionLabel = if (supportsMultipleTrackers)
                                activity.getString(R.string.select) else activity.getString(R.string.sign_in),
                            isInline = false,
                            actionListener = TrackerClickListener(
                                supportsMultipleTrackers,
                                activity,
                                trackerType
                            ),

                            ),
                    )
                }

                // Tracker-specific prompts run only when no sign-in code arrived, so they never
                // stack with the sign-in banner. The tracker type is read again from PrefsStore
                // here rather than taken from trackerType.
                if (externalSignInRequired.not()) {
                    when (PrefsStore.healthTrackerType) {
                        HealthSource.GOOGLE_FIT -> {
                            // Missing permissions take priority, and the manual input warning
                            // shows only when the permissions code is absent.
                            if (actions.containsAction(ActionCode.ExternalPermissionsRequired)) {
                                logLogic(
                                    activity,
                                    "Google Fit scopes missing, showing snackbar",
                                    AnalyticsFeature.Sync
                                )
                                // This banner is set not cancelable and has a sign-in action
                                // handled by MainClickListener.
                                SnackbarPresenter(activity).show(
                                    activity.binding.bottomNav,
                                    ErrorBannerState(
                                        message = activity.getString(R.string.scopes_missing),
                                        actionLabel = activity.getString(R.string.sign_in),
                                        isInline = false,
                                        isVisible = true,
                                        isCompact = false,
                                        isCancelable = false,
                                        isFullWidth = false,
                                        actionListener = MainClickListener(activity, 1)
                                    )

                                )
                            } else if (actions.containsAction(ActionCode.ManualInputDetected)) {
                                // This warning is compact and cancelable, and it carries no action
                                // button.
                                SnackbarPresenter(activity).show(
                                    activity.binding.bottomNav,
                                    ErrorBannerState(
                                        message = activity.getString(R.string.google_fit_manual_data_warning),
                                        isInline = false,
                                        isVisible = false,
                                        isCompact = true,
                                        isCancelable = true

                                    ),
                                )
                                logLogic(
                                    activity,
                                    "Google Fit manual data detected, showing snackbar",
                                    AnalyticsFeature.Sync
                                )
                            }
                        }

                        HealthSource.FITBIT -> {
                            // The dialog needs the permissions code and an unset never-show-again
                            // flag; Prefs is PrefsStore imported under another name.
                            if (actions.containsAction(ActionCode.ExternalPermissionsRequired)
                                && Prefs.getBoolean(
                                    HealthApplication.context,
                                    "never_show_again_fitbit_nutrition_dialog",
                                    false
                                ).not()
                            ) {

                                // A stored 0 means the dialog was never shown, and it maps to null
                                // so the time check below passes.
                                val lastShownMillis =
                                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.getAppContext())
                                        .getLong("com.quavelio.LAST_FITBIT_NUTRITION_DIALOG_SHOWN_TIME", 0L)
                                val lastShownTime =
                                    if (lastShownMillis == 0L) null else Date(lastShownMillis)

                                // Throttled to once per 86400 seconds: if it was shown 10 hours
                                // ago (36000 seconds) it stays hidden, and if shown 25 hours ago
                                // (90000 seconds) it shows again.
                                val shouldShowDialog = lastShownTime == null ||
                                        DateUtils2.secondsSince(lastShownTime) >= 86400L

                                if (shouldShowDialog) {
                                    // Shared by the checkbox and button handlers of the dialog
                                    val neverShowAgain = Ref.BooleanRef()
                                    DialogHelper.buildDialog(
                                        context = activity,
                                        title = activity.getString(R.string.fitbit_external_permission_dialog_title),
                                        message = activity.getString(R.string.fitbit_external_permission_dialog_message),
                                        positiveButtonText = activity.getString(R.string.edit_permissions),
                                        negativeButtonText = activity.getString(R.string.remind_me_later),
                                        onNegative = SwitchClickListener(neverShowAgain, 1, activity),
                                        onCheckChange = NutritionDialogPrefSetter(neverShowAgain),
                                        onPositive = ActionClickListener(neverShowAgain, 1, activity)
                                    ).show()
                                    // The show time is saved right after show() and before the
                                    // user answers, so choosing remind me later or dismissing
                                    // still starts the 24 hour wait.
                                    val shownTime = DateUtils2.instance.now().time
                                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.getAppContext())
                                        .edit()
                                        .putLong("com.quavelio.LAST_FITBIT_NUTRITION_DIALOG_SHOWN_TIME", shownTime)
                                        .apply()
                                }
                            }
                        }

                        HealthSource.HUAWEI -> {
                            // The first matching code wins, in the order revoked, permissions,
                            // privacy. The triple holds the banner message, whether it can be
                            // cancelled, and the flag that makes it compact and not visible.
                            val (errorMessage, dismissable, isVersionError) = when {
                                actions.containsAction(ActionCode.ExternalAuthRevoked) -> {
                                    // Revoked access gives a cancelable, full-size banner with
                                    // isVisible true.
                                    Triple(
                                        activity.getString(R.string.huawei_access_revoked),
                                        true,
                                        false
                                    )
                                }

                                actions.containsAction(ActionCode.ExternalPermissionsRequired) -> {
                                    // Missing permissions give a compact banner that cannot be
                                    // cancelled.
                                    Triple(
                                        activity.getString(R.string.scopes_missing),
                                        false,
                                        true
                                    )
                                }

                                actions.containsAction(ActionCode.ExternalPrivacyRequired) -> {
                                    // Privacy shows a dialog instead of a banner, so this case
                                    // returns a null message.
                                    DialogHelper.buildDialog(
                                        context = activity,
                                        title = activity.getString(R.string.healthkit_off_title),
                                        message = activity.getString(R.string.healthkit_off_message),
                                        negativeButtonText = activity.getString(R.string.more_info),
                                        highlightNegative = false,
                                        onNegative = HelpDialogClickListener(activity, 1),
                                    ).show()
                                    Triple(null, false, false)
                                }

                                else -> Triple(null, false, false)
                            }
                            // A null message, from the privacy case or from no matching code,
                            // shows nothing.
                            if (errorMessage != null) {
                                SnackbarPresenter(activity).show(
                                    activity.binding.bottomNav,
                                    ErrorBannerState(
                                        message = errorMessage,
                                        actionLabel = activity.getString(R.string.sign_in),
                                        isInline = false,
                                        isVisible = isVersionError.not(),
                                        isCompact = isVersionError,
                                        isCancelable = dismissable,
                                        actionListener = ClickHandler(activity, 4)
                                    ),
                                )
                            }
                        }

                        else -> Unit
                    }
                }



                // The firmware prompt needs both the request code and a connected bottle; without
                // a connection the code is ignored for this sync.
                if (actions.containsAction(ActionCode.RequestNewBottleFirmwareFile)) {
                    if (syncDto.isBottleConnected) {
                        logUserInteraction(
                            activity,
                            "Showed firmware update suggestion",
                            AnalyticsFeature.Sync,
                            AnalyticsFeature.BLE
                        )
                        // The update dialog has update and cancel buttons, and only the update
                        // button gets a listener.
                        DialogHelper.buildDialog(
                            context = activity,
                            title = activity.getString(R.string.bottle_software_update),
                            message = activity.getString(R.string.bottle_software_update_message),
                            positiveButtonText = activity.getString(R.string.update),
                            highlightPositive = false,
                            negativeButtonText = activity.getString(R.string.cancel),
                            onPositive = HelpDialogClickListener(activity, 0)
                        ).show()
                    }
                }
                // This is the same sleep dialog check as in the profile observer, so either result
                // source can raise the dialog while the never-show flag is unset.
                if (actions.containsAction(ActionCode.TrueSleepOff)
                    && Prefs.getBoolean(HealthApplication.context, "never_show_again_tru_sleep", false).not()) {
                    MainActivity.showTruSleepDialog(activity)
                }
                // Action names are logged only when actionNames returns non-null.
                actionNames(actions)?.let {
                    logLogic(
                        activity,
                        "Got user actions from Sync: $it",
                        AnalyticsFeature.Sync
                    )
                }
                val announcements = syncDto.announcements
                // Null when there are no announcements, so the log is skipped.
                val names: String? = announcements.takeIf { it.isNotEmpty() }
                    ?.joinToString(transform = AnnouncementNameLookup.instance)
                names?.let {
                    logLogic(
                        activity,
                        "Got user announcements from Sync: $it",
                        AnalyticsFeature.Sync
                    )
                }
                // Each announcement is handled on its own, so two with the same id show two sheets
                // under one tag. Ids not listed here, including ChallengePointsReceived, do
                // nothing in this loop.
                for (announcement: Announcement in announcements) {
                    when (announcement.id) {
                        AnnouncementEnum.WelcomePointsReceived.value -> {
                            Logger.info("userInfoAnnouncementReceived $announcements")
                            // The announcement value becomes the points count passed to the sheet.
                            val points: Int = announcement.value.toInt()
                            val fragment = PointsRewardBottomSheet()
                            fragment.arguments = Bundle().apply {
                                // False here and true for bonus points; apart from this flag and
                                // the tag, both sheets get the same arguments.
                                putBoolean("SHOW_BONUS_POINTS", false)
                                putInt("POINTS", points)
                            }
                            fragment.show(activity.supportFragmentManager, "welcome_points")
                        }

                        AnnouncementEnum.BonusPointsReceived.value -> {
                            Logger.info("userInfoAnnouncementReceived $announcements")
                            val points: Int = announcement.value.toInt()
                            val fragment = PointsRewardBottomSheet()
                            fragment.arguments = Bundle().apply {
                                putBoolean("SHOW_BONUS_POINTS", true)
                                putInt("POINTS", points)
                            }
                            fragment.show(activity.supportFragmentManager, "bonus_points")
                        }

                        AnnouncementEnum.ActivityCreditsReceived.value -> {
                            val credits: Int = announcement.value.toInt()
                            val bundle = Bundle().apply {
                                putInt("credits_earned", credits)
                            }
                            val celebration =
                                CelebrationScreen()
                            celebration.arguments = bundle
                            celebration.show(
                                activity.supportFragmentManager,
                                "activity_credits_celebration"
                            )
                        }

                        AnnouncementEnum.ActivityPointsReceived.value -> {
                            val points: Int = announcement.value.toInt()
                            // Activity points leave fromGoals unset, while quiz points below pass
                            // true; both use the same tag.
                            val fragment = QuizCelebrationFragment.newInstance(
                                points = points
                            )
                            fragment.show(
                                activity.supportFragmentManager,
                                "activity_points_celebration"
                            )
                        }

                        AnnouncementEnum.QuizPointsReceived.value -> {
                            val quizEarnedPoints: Int = announcement.value.toInt()
                            val fragment = QuizCelebrationFragment.newInstance(
                                points = quizEarnedPoints,
                                fromGoals = true
                            )
                            fragment.show(
                                activity.supportFragmentManager,
                                "activity_points_celebration"
                            )
                        }
                    }
                }
                val creditsEarned = syncDto.creditsEarned

                // Zero or negative credits show no sheet. For example, 30 credits pass 30 as
                // points_earned, together with the per-target rate from the same sync.
                if (creditsEarned > 0) {
                    val bundle = Bundle().apply {
                        putInt("points_earned", creditsEarned)
                        putInt("credits_per_target", syncDto.creditsPerTarget)
                    }
                    val celebration = PointsCelebrationFragment()
                    celebration.arguments = bundle
                    celebration.show(
                        activity.supportFragmentManager,
                        "bc_celebration_frag"
                    )
                }

                // Challenge points are handled after the loop, with one celebration sheet per
                // matching announcement, all under the challenge_celebration tag.
                val challengePointsReceivedAnnouncements = announcements.filter {
                    it.id == AnnouncementEnum.ChallengePointsReceived.value
                }

                if (challengePointsReceivedAnnouncements.isNotEmpty()) {
                    challengePointsReceivedAnnouncements.forEach { announcement ->
                        val fragment = PointsPrizeCelebrationFragment.newInstance(
                            "",
                            -1,
                            announcement.value.toInt(),
                            true
                        )
                        fragment.show(
                            activity.supportFragmentManager,
                            "challenge_celebration"
                        )
                    }
                }
                // KPIs whose celebration type is NoCelebration are dropped, and the rest drive the
                // celebration dialog.
                val kpisWithCalculations =
                    kpis.filter { it.celebrationType != CelebrationType.NoCelebration }
                if (kpisWithCalculations.isNotEmpty()) {
                    // With a celebration to show, the action list is stored on the activity
                    // instead of being passed to handleActions here; an auto sync stores an empty
                    // list.
                    activity.pendingCelebrations =
                        if (syncDto.isAutoSync) {
                            emptyList()
                        } else {
                            actions
                        }
                    logLogic(
                        activity,
                        "Got Celebrations ${kpisWithCalculations.joinToString(transform = CelebrationTypeMapper)}",
                        AnalyticsFeature.Sync,
                        AnalyticsFeature.Celebration
                    )
                    val fragment = CelebrationDialogFragment()
                    fragment.arguments = Bundle().apply {
                        // The KPIs are copied into an ArrayList because putParcelableArrayList
                        // takes that type.
                        putParcelableArrayList("KPIS", ArrayList(kpisWithCalculations))
                    }
                    // Shown under celebration_frag after pendingCelebrations was set, so the
                    // stored list is in place before show() is called.
                    fragment.show(activity.supportFragmentManager, "celebration_frag")
                    // The first-celebration flag is written once; later celebrations find it set
                    // and skip the write.
                    if (Prefs.getBoolean(HealthApplication.context, "received_first_celebration", false).not()) {
                        PreferenceManager.getDefaultSharedPreferences(HealthApplication.getAppContext())
                            .edit()
                            .putBoolean("received_first_celebration", true)
                            .apply()
                    }
                } else {
                    // Without celebrations, pending actions are cleared and prize or compensation
                    // codes go straight to the view model, but only when the sync was not
                    // automatic.
                    activity.pendingCelebrations = emptyList()
                    if (syncDto.isAutoSync.not() && (actions.containsAction(ActionCode.PrizeReceived)
                                || actions.containsAction(ActionCode.CompensationPointsReceived))
                    ) {
                        // RequestLeaderboardSummary is removed before the list reaches the view
                        // model, as in the profile observer.
                        activity.mainViewModel.handleActions(
                            actions
                                .filter { it != ActionCode.RequestLeaderboardSummary.value }
                        )
                    }
                }
            }

            ResourceState.Error -> {
                // A failed sync only notifies the bottle reader; no banner or dialog is shown from
                // here.
                activity.bottleReader.onSyncFailed()
            }
            else -> {}
        }
    }

}

/*
 * Hosts the app's single-activity navigation and reacts to its view model, the tracker reader and
 * incoming intents. onCreate migrates stored preferences, builds the navigation graph for the
 * current user state, subscribes to the view model's events and handles the launching intent's
 * dynamic link and notification extras. Later intents go through the same two handlers in
 * onNewIntent. Several one-shot behaviors depend on flags in the default shared preferences:
 * migration, notification re-registration, permission prompts, the notifications screen and
 * version checks. Fields such as pendingCelebrations and showDeleteAppSnackbar are filled by view
 * model events and consumed by later callbacks.
 */
package com.quavelio.ui.main

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import app.base.BaseActivity
import base.openEventDetails
import callbacks.ActivityCallbacks
import callbacks.BackPressHandler
import com.android.installreferrer.api.InstallReferrerClient
import com.quavelio.HealthApplication
import com.quavelio.R
import app.main.SyncResultObserver
import app.main.FirmwareUpdateObserver
import app.beacon.BeaconSyncManager as BeaconHelper
import com.quavelio.data.models.UserInvitationData
import com.quavelio.data.models.api.SyncEventsBody
import com.quavelio.databinding.ActivityMainBinding
import app.sync2.NavigationHelper as AppNavigator
import com.quavelio.internal.managers.MainUiManager
import app.sync2.ZendeskSetup as ZendeskManager
import com.quavelio.player.PlaybackService
import com.quavelio.ui.redirectUri.RedirectUriActivity
import com.google.android.material.navigation.NavigationBarItemView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.celebration.CelebrationDialogFragment as CelebrationDialog
import app.domain.AnalyticsEvent
import app.domain.ActionCode as CelebrationType
import app.domain.GameType as DashboardAction
import enums.DashboardTab
import app.domain.DeepLinkType as NotificationExtra
import app.domain.UserState
import enums.containsCelebration
import app.sync.SyncEventBus as RxBus
import app.bottle2.AnalyticsLogger as AnalyticsHelper
import app.bottle2.DialogHelper
import app.bottle2.InstallReferrerListener
import app.bottle2.PrefsStore as PreferencesHelper
import app.bottle2.BottlePrefs as TrackerPreferences
import app.bottle2.TokenStore as UserPreferences
import app.bottle2.RootDetector as UserStateHelper
import app.leaderboard.LeaderBoardViewModel
import logging.FlowLogger
import app.logging.AnalyticsFeature as LogFlow
import app.main.MainViewModel
import app.main.UiHelpers as PermissionRequests
import org.kodein.di.android.x.viewmodel.viewModel
import org.kodein.di.instance
import permissions.LocationPermissions
import pointsystem.NewPointSystemDialog
import reminders.ReminderScheduler
import app.marketplace2.MarketPlaceViewModel as RewardsViewModel
import app.ui.ErrorBannerState as SnackbarData
import app.ui.SnackbarPresenter as SnackbarHelper
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.ble2.BottleSyncPresenter as TrackerSyncObserver
import app.dto.DeviceSetupDto as TrackerAuthInfo
import app.dto.WearableDeviceInfo as TrackerStatus
import utils.PermissionUtils
import app.util.AnswerTextFormatter as StringUtils
import work.ScheduledWork
import work.WorkScheduler
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.request.RequestActivity

/**
 * Implements the activity, celebration, tracker-sync and state callbacks, so the dialogs, the
 * tracker reader and other components call back into this instance.
 */
class MainActivity : BaseActivity(), ActivityCallbacks, CelebrationDialog.Listener,
    TrackerSyncObserver.Listener, app.callback.StateCallbacks {

    /**
     * Inflated on first access, which is the setContentView call in onCreate. The lock-free lazy
     * mode assumes access only from the main thread.
     */
    val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate before navigateToUserState runs; any earlier access throws because the
     * property is lateinit.
     */
    private lateinit var navController: NavController

    /**
     * Registered in onCreate, since activity result launchers must be registered before the
     * activity is started. Its callback refreshes trackers before handing the result on.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    val mainViewModel: MainViewModel by viewModel()

    /** The name the activity's observers use for [mainViewModel]. */
    val viewModel: MainViewModel get() = mainViewModel
    /**
     * Both getters return the same mainViewModel instance, so observers using either name share
     * state.
     */
    val viewModels: MainViewModel get() = mainViewModel

    /** The tracker reader, told how each sync ended; set up in onCreate. */
    val bottleReader: TrackerSyncObserver get() = lifecycleObserver!!

    /** Stops reading the tracker once a sync has finished. */
    override fun stop() { lifecycleObserver?.unsubscribeFromBle() }

    /** Connects to the bottle again (a bottle was just paired); the reader stays subscribed since onStart. */
    override fun start() { lifecycleScope.launch { app.ble2.startBle() } }

    /**
     * Lets code that only holds a MainActivity reference trigger the instance dialog.
     */
    companion object {
        /** The TruSleep dialog, called with the activity to show it on. */
        fun showTruSleepDialog(activity: MainActivity) = activity.showTruSleepDialog()
    }

    private val leaderBoardViewModel: LeaderBoardViewModel by viewModel()
    private val rewardsViewModel: RewardsViewModel by viewModel()
    /**
     * Read from the "opened_notification" extra in onCreate and passed to the dashboard graph as
     * "openOnNotification" in the Onboarded branch.
     */
    private var openedFromNotification = false

    private val mainUiManager: MainUiManager by instance()
    private val beaconHelper: BeaconHelper by instance()

    /**
     * Created in onCreate and added as a lifecycle observer. It is null before that, so
     * bottleReader's non-null assertion fails if read earlier.
     */
    private var lifecycleObserver: TrackerSyncObserver? = null
    /**
     * Set by deleteAppSnackbarEvent and consumed once by onTrackerConnected, which shows the
     * snackbar and resets the flag.
     */
    var showDeleteAppSnackbar = false
    /**
     * Filled by celebrationsEvent and emptied by onCelebrationCompleted after the relevant
     * acknowledgements.
     */
    var pendingCelebrations: List<Int> = emptyList()

    /**
     * Order matters here. Preferences are migrated before anything reads them, the content view is
     * set before the nav host is looked up, and navController is assigned before
     * navigateToUserState needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs the migration only until the flag is written. If migratePrefs throws on an
        // unsupported value type, the flag is never set and the migration is tried again on the
        // next launch.
        if (!PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getBoolean("migratedDataToNormalPrefs", false)
        ) {
            migratePrefs(TrackerPreferences.encryptedPreferences) { TrackerPreferences.prefs() }
            migratePrefs(UserPreferences.encryptedPreferences) { UserPreferences.prefs() }
            migratePrefs(PreferencesHelper.encryptedPreferences) {
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
            }
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putBoolean("migratedDataToNormalPrefs", true).apply()
        }

        // Logs a recorded encrypted-preferences failure once, then removes the marker so it is not
        // reported again.
        if (PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getBoolean("sharedPreferencesFailed", false)
        ) {
            AnalyticsHelper.logEvent(
                "encrypted shared preferences exception"
            )
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .remove("sharedPreferencesFailed").apply()
        }


        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navigator = AppNavigator(navController)

        // A null tint list keeps the profile icon's own colors instead of tinting it like the
        // other items.
        binding.bottomNav.findViewById<NavigationBarItemView>(R.id.profileFragment)
            .setIconTintList(null)
        binding.bottomNav.setupWithNavController(navController)

        // The reader receives this activity twice, once as the activity and once as its listener,
        // for status and sync event callbacks.
        lifecycleObserver = TrackerSyncObserver(this, this)
        lifecycle.addObserver(lifecycleObserver!!)
        openedFromNotification = intent.extras?.getBoolean("opened_notification") ?: false

        Timber.d("Is opened from notification? $openedFromNotification")
        // A null state makes navigateToUserState read the state through UserStateHelper.
        navigateToUserState(null)


        // handle a dynamic link that opened the app
        handleDynamicLink(intent)

        // Each observer forwards a view model event to a handler here. Several only store a value
        // (pendingCelebrations, showDeleteAppSnackbar) for later use.
        mainViewModel.trackerAuthEvent.observe(this) { trackerAuthInfo ->
            onTrackerConnected(trackerAuthInfo)
        }
        mainViewModel.truSleepEvent.observe(this) {
            showTruSleepDialog()
        }
        mainUiManager.bottomNavVisibility.observe(this) { isVisible ->
            binding.bottomNav.isVisible = isVisible
        }
        // Sync results and Bluetooth state go to separate observer objects that receive this
        // activity.
        mainViewModel.syncResult.observe(this, SyncResultObserver(this))
        mainViewModel.bluetoothState.observe(this, FirmwareUpdateObserver(this))
        mainViewModel.celebrationsEvent.observe(this) { celebrations ->
            pendingCelebrations = celebrations
        }
        mainViewModel.deleteAppSnackbarEvent.observe(this) { show ->
            showDeleteAppSnackbar = show
        }
        mainViewModel.userStateEvent.observe(this) { state ->
            navigateToUserState(state)
        }
        mainViewModel.reminderEvent.observe(this) {
            scheduleReminders()
        }
        // The notification permission only exists as a runtime permission from Android 13 on, so
        // older versions skip the request.
        mainViewModel.notificationPermissionEvent.observe(this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequests.request(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                )
            }
        }
        mainViewModel.locationPermissionEvent.observe(this) {
            PermissionUtils.requestLocationPermission(this)
        }
        mainViewModel.logoutEvent.observe(this) {
            onLogout()
        }
        // Setting selectedItemId switches tabs through the bottom navigation linked to
        // navController.
        mainViewModel.dashboardEvent.observe(this) {
            binding.bottomNav.selectedItemId = R.id.dashboardFragment
        }
        mainViewModel.leaderboardEvent.observe(this) {
            binding.bottomNav.selectedItemId = R.id.leaderBoardFragment
        }
        mainViewModel.rewardsEvent.observe(this) {
            binding.bottomNav.selectedItemId = R.id.rewardsFragment
        }
        mainViewModel.summaryResult.observe(this, app.main.LeaderboardSummaryObserver(this))

        // After any launched activity returns, trackers are refreshed first and then
        // ActivityResultHandler processes the result.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                mainViewModel.refreshTrackers()
                app.main.ActivityResultHandler(this).onActivityResult(it)
            }

        // Runs after the observers are attached, so values it posts to the view model reach live
        // observers.
        handleIntentExtras(intent)

        val extras = intent.extras
        // With extras present, the "registerToNotifications" extra decides (absent means false).
        // Without extras, the "reRegisterToNotification" preference decides and defaults to true.
        // For example, a plain first launch with no extras registers. After that the preference is
        // set false, so later launches without extras skip registration.
        val registerToNotifications = if (extras != null) {
            extras.getBoolean("registerToNotifications")
        } else {
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getBoolean("reRegisterToNotification", true)
        }
        if (registerToNotifications) {
            if (PreferencesHelper.areNotificationsEnabled()) {
                mainViewModel.registerForNotifications(true)
            }
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putBoolean("reRegisterToNotification", false).apply()
        }

        // The permission prompts below only run while phone tracking is enabled.
        if (PreferencesHelper.isPhoneTrackingEnabled()) {
            // The exact-alarm dialog is shown at most once, because the asked flag is written
            // right after showing it.
            if (!PermissionUtils.canScheduleExactAlarms(this) &&
                !PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                    .getBoolean("exactAlarmPermissionAsked", false)
            ) {
                DialogHelper.showExactAlarmPermissionDialog(this)
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                    .putBoolean("exactAlarmPermissionAsked", true).apply()
            }

            // Background location is requested only once foreground location is granted, and only
            // on Android 10 and later where it is a separate permission.
            val hasLocation = PermissionUtils.hasLocationPermission(this, null)
            if (hasLocation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // show background location permission dialog
                if (LocationPermissions.shouldShowBackgroundRationale(this)) {
                    val title = getString(R.string.permission_access)
                    val message =
                        getString(R.string.background_permission_ask_text)
                    val okBtn = getString(R.string.ok)
                    DialogHelper.createActionDialog(
                        activity = this,
                        title = title,
                        message = message,
                        positiveBtnText = okBtn,
                        onPositive = { PermissionUtils.requestBackgroundLocationPermission(this) }
                    ).show()
                } else if (!TrackerPreferences.prefs().getBoolean("PERMISSION_ASKED", false)) {
                    // Shown when no rationale is due and the user has not chosen the negative
                    // button. That button writes PERMISSION_ASKED so this dialog stops appearing.
                    val title = getString(R.string.permission_limited)
                    val message =
                        getString(R.string.background_permission_denied_text)
                    val okBtn =
                        getString(R.string.ok)
                    DialogHelper.createActionDialog(
                        activity = this,
                        title = title,
                        message = message,
                        positiveBtnText = okBtn,
                        negativeBtnText = getString(R.string.dont_show_again),
                        onNegative = {
                            TrackerPreferences.prefs().edit()
                                .putBoolean("PERMISSION_ASKED", true).apply()
                        }
                    ).show()

                }
            } else if (hasLocation &&
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                    .getBoolean("seen_notifications_screen", false)
            ) {
                // Reached when location is held and the notifications screen was seen; on Android
                // 13+ it requests the notification permission if not yet granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    PermissionRequests.request(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                    )
                }
            }
        }

    }


    // Copies every entry of the source preferences into the destination, then empties the source.
    private fun migratePrefs(source: SharedPreferences?, destination: () -> SharedPreferences) {
        // A null source means there is nothing to migrate, so the destination supplier is not even
        // called.
        source ?: return
        val sharedPrefsEditor =
            destination().edit()
        val prefsMap =
            source.all
        // Each value is written with the setter matching its runtime type. Set elements are
        // converted with toString, and any other type throws IllegalStateException before anything
        // is applied.
        for ((key, value) in prefsMap) {
            when (value) {
                is Boolean -> sharedPrefsEditor.putBoolean(key, value)

                is Float -> sharedPrefsEditor.putFloat(key, value)

                is String -> sharedPrefsEditor.putString(key, value)

                is Int -> sharedPrefsEditor.putInt(key, value)

                is Long -> sharedPrefsEditor.putLong(key, value)

                is Set<*> -> sharedPrefsEditor.putStringSet(key, value.map { it.toString() }.toSet())


                else -> throw IllegalStateException("unsupported type for shared preferences migration")
            }
        }
        // The destination edits are applied before the source is cleared, so values are written to
        // their new store before being removed from the old one.
        sharedPrefsEditor.apply()
        val sourceEditor = source.edit()
        sourceEditor.clear()
        sourceEditor.apply()
    }


    /**
     * Reuses the same dynamic link and extras handling as onCreate for intents delivered while the
     * activity already exists.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // to handle dynamic link intent if app was on background
        handleDynamicLink(intent)
        // to handle intent extras
        handleIntentExtras(intent)

    }

    /**
     * A fresh graph is inflated on every call and given a start destination for the resolved
     * state. Tour, Initial, Onboarded and LoggedIn set a new graph; LoggedOut navigates within the
     * existing one; Rooted only shows a blocking dialog; other states do nothing.
     */
    fun navigateToUserState(state: UserState?) {
        val graph = navController.navInflater.inflate(R.navigation.app_navigation)
        val userState = state ?: UserStateHelper.getUserState()
        Timber.d("user state is : ${userState.name}")

        when (userState) {
            // The install referrer is queried only while the "getInstallReferrer" preference is
            // true, which is its default.
            UserState.Tour -> {
                if (PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                        .getBoolean("getInstallReferrer", true)
                ) {
                    val client = InstallReferrerClient.newBuilder(this).build()
                    client.startConnection(InstallReferrerListener(client))
                }
                navigator.setGraph(graph, R.id.quavelioSplashScreen)
            }

            UserState.Initial -> {
                navigator.setGraph(graph, R.id.signinFragment)
            }

            // The support SDK identity uses the stored token as a JWT identity when one exists,
            // and otherwise falls back to an anonymous identity.
            UserState.Onboarded -> {
                val token = PreferencesHelper.getZendeskToken()
                val identity: Identity =
                    if (token != null) JwtIdentity(token) else AnonymousIdentity()
                Zendesk.INSTANCE.setIdentity(identity)
                checkAppVersionMigration()
                if (shouldShowNotificationsScreen()) {
                    navigator.setGraph(graph, R.id.notificationScreenFragment)
                } else {
                    // The controller is called directly here so the bundle carrying
                    // openOnNotification can be passed as the start destination's arguments. The
                    // back stack is popped before the new graph is set.
                    val bundle = Bundle()
                    bundle.putBoolean("openOnNotification", openedFromNotification)
                    val appNavigator = navigator
                    graph.setStartDestination(R.id.dashboardNavigation)
                    val controller = appNavigator.navController
                    controller.popBackStack()
                    controller.setGraph(graph, bundle)
                }

            }

            UserState.LoggedIn -> {
                val token = PreferencesHelper.getZendeskToken()
                val identity: Identity =
                    if (token != null) JwtIdentity(token) else AnonymousIdentity()
                Zendesk.INSTANCE.setIdentity(identity)

                // A group code saved by handleDynamicLink while signed out is joined here once the
                // user is logged in, then cleared so it is joined only once.
                if (mainViewModel.pendingGroupCode != null) {
                    mainViewModel.joinGroup(mainViewModel.pendingGroupCode!!)
                    mainViewModel.pendingGroupCode = null
                }
                // Users not yet marked onboarded start at onboarding. Onboarded users see the
                // notifications screen if it is still due, otherwise the dashboard.
                if (PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                        .getBoolean("com.quavelio.is_onboarded", false)
                ) {
                    if (shouldShowNotificationsScreen()) {
                        navigator.setGraph(graph, R.id.notificationScreenFragment)
                    } else {
                        checkAppVersionMigration()
                        navigator.setGraph(graph, R.id.dashboardNavigation)
                    }

                } else {
                    navigator.setGraph(graph, R.id.onboarding)
                }

                if (PreferencesHelper.areNotificationsEnabled())
                    mainViewModel.registerForNotifications(true)

                // Reminders are scheduled only if enabled; see scheduleReminders.
                scheduleReminders()
            }

            UserState.LoggedOut -> {
                // Prepare for a new user that signs in
                navController.clearBackStack(R.id.activitiesFragment)
                navController.clearBackStack(R.id.leaderBoardFragment)
                navController.clearBackStack(R.id.rewardsFragment)
                navController.clearBackStack(R.id.profileFragment)

                navigator.navigate(R.id.action_global_signinFragment)
                Timber.d("must remove reminder")
                ReminderScheduler.cancelReminders(this)
                beaconHelper.stopScanning()
            }

            UserState.Rooted -> {
                val title = getString(R.string.cannot_use_app)
                val message = getString(R.string.cannot_use_app_message)
                val exit = getString(R.string.exit)

                // The dialog cannot be cancelled, and its only button finishes every activity in
                // the task.
                DialogHelper.createActionDialog(
                    activity = this,
                    title = title,
                    message = message,
                    positiveBtnText = exit,
                    isCritical = true,
                    cancelable = false,
                    onPositive = { finishAffinity() }
                ).show()
            }

            else -> {}
        }
    }

    /**
     * If the screen has not been seen and notifications are disabled, it returns true and writes
     * nothing, so the screen keeps being chosen. If it has not been seen but notifications are
     * enabled, it marks the screen seen and returns false. If it was already seen, it only logs
     * and returns false.
     */
    private fun shouldShowNotificationsScreen(): Boolean {
        FlowLogger.log(
            lifecycleScope,
            "Notifications process entered",
            LogFlow.Notification
        )

        val hasSeenNotificationScreen =
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getBoolean("seen_notifications_screen", false)

        val notificationsEnabled = PreferencesHelper.areNotificationsEnabled()
        if (!hasSeenNotificationScreen && !notificationsEnabled) {
            return true
        } else if (!hasSeenNotificationScreen) {
            ZendeskManager.onNotificationsScreenSeen()
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putBoolean("seen_notifications_screen", true).apply()
        } else {
            FlowLogger.log(
                lifecycleScope, "User has already seen notifications screen",
                LogFlow.Notification
            )
        }
        return false
    }

    /**
     * Lets other components drive the same state navigation as the view model's userStateEvent.
     */
    override fun onUserStateChanged(state: UserState?) {
        navigateToUserState(state)
    }

    private fun handleDynamicLink(intent: Intent) {
        // The success listener gets null data when the intent carries no dynamic link. Failures
        // are only logged, and the failure listener is tied to this activity's lifecycle.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    val link = pendingDynamicLinkData.link
                    if (link != null) {
                        UserInvitationData(link)
                        Timber.e("group code ${link.getQueryParameter("group")}")
                        val userState = UserStateHelper.getUserState()
                        // A link with a "group" parameter is treated as a group invitation; any
                        // other link is checked for the event form below.
                        if (link.getQueryParameter("group") != null) {
                            val id = link.getQueryParameter(
                                "group"
                            )!!
                            // The code is stored before the state check, so states that do not
                            // join immediately leave it pending for navigateToUserState's LoggedIn
                            // branch.
                            mainViewModel.pendingGroupCode = id
                            when (userState) {
                                UserState.Initial -> {
                                    val message =
                                        getString(R.string.sign_in_to_join_dialog_message)
                                    val title = getString(R.string.leaderboard_detected)
                                    DialogHelper.createInfoDialog(
                                        activity = this,
                                        title = title,
                                        message = message
                                    ).show()
                                }

                                // Joins immediately, then clicks the leaderboard tab so the joined
                                // group is visible, and clears the pending code.
                                UserState.Onboarded -> {
                                    mainViewModel.joinGroup(id)
                                    val leaderBoardViewBtn =
                                        binding.bottomNav.findViewById<View>(R.id.leaderBoardFragment)
                                    leaderBoardViewBtn.performClick()
                                    mainViewModel.pendingGroupCode = null
                                }

                                // Joins right away only if not yet onboarded. An onboarded
                                // logged-in user keeps the code pending until navigateToUserState
                                // runs for LoggedIn.
                                UserState.LoggedIn -> {
                                    if (!PreferenceManager.getDefaultSharedPreferences(
                                            HealthApplication.appContext()
                                        ).getBoolean("com.quavelio.is_onboarded", false)
                                    ) {
                                        mainViewModel.joinGroup(id)
                                        mainViewModel.pendingGroupCode = null
                                    }
                                }

                                else -> {

                                }
                            }
                        } else {
                            // Matches the path segment between the fixed link prefix and the
                            // query. For example, a remainder of EVENT?id=42&src=a yields segment
                            // EVENT and event id 42.
                            val uri = pendingDynamicLinkData.link
                            if (uri != null &&
                                uri.toString().substringAfter("https://links.example/")
                                    .substringBefore('?') == "EVENT"
                            ) {
                                when (userState) {
                                    UserState.Initial, UserState.Tour -> {
                                        val title = getString(R.string.event_popup_error_title)
                                        val message =
                                            getString(R.string.event_popup_error_description)
                                        DialogHelper.createInfoDialog(
                                            activity = this,
                                            title = title,
                                            message = message
                                        ).show()
                                    }

                                    UserState.Onboarded, UserState.LoggedIn -> {
                                        val eventId = uri.toString().substringAfter("id=")
                                            .substringBefore('&')
                                        // The event id is passed to openEventDetails together with
                                        // 250L.
                                        openEventDetails(250L, eventId)
                                    }

                                    else -> {}
                                }
                            }
                            // Clears the link from the current intent in this non-group branch, so
                            // it is not processed again.
                            this@MainActivity.intent.data = null
                            this@MainActivity.intent?.removeExtra("deeplink")
                        }
                    }

                }
            }
            .addOnFailureListener(this) { exception ->
                Timber.e(exception)
            }
    }

    /**
     * Only the first matching key in the else-if chain is handled. For example, an intent carrying
     * both the PROFILE and QUIZ keys only opens the profile tab.
     */
    private fun handleIntentExtras(intent: Intent?) {
        var selectedBottomNavItem: NavigationBarItemView? = null
        // A null intent or null extras gives an empty key set, so no branch matches.
        val intentExtras = intent?.extras?.keySet().orEmpty()
        // The support-request branch opens the request screen for the given id and selects no tab.
        if (intentExtras.contains(NotificationExtra.ZENDESK.value)) {
            intent?.extras?.getString(
                NotificationExtra.ZENDESK.value
            )?.let {
                RequestActivity.builder()
                    .withRequestId(it)
                    .withCustomFields(ZendeskManager.customFields())
                    .show(this)

            }

        } else if (intentExtras.contains(NotificationExtra.PROFILE.value)) {
            selectedBottomNavItem = binding.bottomNav.findViewById(R.id.profileFragment)
        } else if (intentExtras.contains(NotificationExtra.LEADERBOARD.value)) {
            selectedBottomNavItem =
                binding.bottomNav.findViewById(R.id.leaderBoardFragment)
        } else if (intentExtras.contains(NotificationExtra.QUIZ.value)) {
            // The quiz and scratch branches flag the navigation as coming from a notification and
            // post the game to start, then select the dashboard tab.
            mainViewModel.navigatedFromNotification = true
            mainViewModel.dashboardAction.postValue(DashboardAction.QUIZ)
            selectedBottomNavItem =
                binding.bottomNav.findViewById(R.id.dashboardFragment)
        } else if (intentExtras.contains(NotificationExtra.SCRATCH.value)) {
            mainViewModel.navigatedFromNotification = true
            mainViewModel.dashboardAction.postValue(DashboardAction.SCRATCH)
            selectedBottomNavItem =
                binding.bottomNav.findViewById(R.id.dashboardFragment)
        } else if (intentExtras.contains(NotificationExtra.DASHBOARD.value)) {
            val pickerValue = NotificationExtra.DASHBOARD.value
            mainViewModel.navigatedFromNotification = true
            val chosenValue = intent?.extras?.getString(pickerValue)
            // An unknown or missing value falls back to the first DashboardTab entry. For example,
            // an extra of "foo" matching no tab's value selects DashboardTab.values()[0].
            val defaultValue = DashboardTab.values().first()
            val value =
                DashboardTab.values().firstOrNull { it.value == chosenValue } ?: defaultValue

            mainViewModel.selectedDashboardTab.postValue(value)
            selectedBottomNavItem =
                binding.bottomNav.findViewById(R.id.dashboardFragment)
        } else if (intentExtras.contains(NotificationExtra.MARKETPLACE.value)) {
            val pickerValue = NotificationExtra.MARKETPLACE.value

            val marketplaceSelection = intent?.extras
                ?.getString(
                    pickerValue
                )
            // Posting requires the exposed LiveData to be mutable at runtime; the cast throws
            // otherwise.
            if (marketplaceSelection != null)
                (mainViewModel.marketplaceSelection as MutableLiveData<String>)
                    .postValue(marketplaceSelection)
            selectedBottomNavItem =
                binding.bottomNav.findViewById(R.id.rewardsFragment)
        } else if (intentExtras.contains(NotificationExtra.CampaignLog.value)) {
            val pickerValue = NotificationExtra.CampaignLog.value

            val campaignName = intent?.extras
                ?.getString(
                    pickerValue
                )
            if (campaignName != null) {
                AnalyticsHelper.logEvent(
                    AnalyticsEvent.CampaignName.description, mapOf(
                        Pair("campaign name", campaignName)
                    )
                )
            }

        }
        // Dialogs are closed before switching tabs so the chosen tab is not hidden behind them.
        // Extras are only removed when a tab was chosen, so the support-request and campaign
        // branches leave theirs on the intent.
        if (selectedBottomNavItem != null) {
            DialogHelper.openDialogs.forEach { it.dismiss() }
            DialogHelper.openDialogs.clear()
            dismissFragmentDialogs(supportFragmentManager)
            binding.bottomNav.selectedItemId = selectedBottomNavItem.id
            for (extra in NotificationExtra.values()) {
                this.intent.removeExtra(extra.value)
            }
        }
    }

    // Recursively dismisses the dialog fragments of the FragmentManager and its child managers.
    private fun dismissFragmentDialogs(fragmentManager: FragmentManager) {
        // Dialog fragments are dismissed without descending into their children. Every other
        // fragment has its child manager searched.
        for (fragment in fragmentManager.fragments) {
            if (fragment is AppCompatDialogFragment) {
                fragment.dismiss()
            } else if (fragment != null) {
                dismissFragmentDialogs(fragment.childFragmentManager)
            }
        }
    }

    /**
     * Reminders are scheduled only while PreferencesHelper reports them enabled; otherwise nothing
     * changes.
     */
    override fun scheduleReminders() {
        if (PreferencesHelper.areRemindersEnabled()) {
            Timber.d("must schedule reminder")
            ReminderScheduler.scheduleReminders(this)


        }
    }

    /**
     * Forwards the reader's status to the tracker repository. onLogout resets that same status to
     * null.
     */
    override fun onTrackerStatusChanged(status: TrackerStatus) {
        mainViewModel.trackerRepository.setTrackerStatus(status)
    }

    /**
     * Passes the reader's events to the view model, always with true as the second argument.
     */
    override fun onSyncEvents(events: List<SyncEventsBody>) {
        mainViewModel.syncEvents(events, true)
    }

    /**
     * Acknowledges only when a prize or compensation celebration is pending, and sends every
     * pending code except the leaderboard-summary request. Either way, the pending list is cleared
     * afterwards.
     */
    override fun onCelebrationCompleted() {
        if (pendingCelebrations.containsCelebration(CelebrationType.PrizeReceived) ||
            pendingCelebrations.containsCelebration(CelebrationType.CompensationPointsReceived)
        ) mainViewModel.acknowledgeCelebrations(
            pendingCelebrations
                .filter { it != CelebrationType.RequestLeaderboardSummary.value })
        pendingCelebrations = emptyList()
        Timber.d("Celebration completed")
    }

    /**
     * Cancels reminders, beacon scanning and tracker sync work, and clears the active tracker and
     * tracker preferences. Navigation is not changed here.
     */
    override fun onLogout() {
        Timber.d("must remove reminder")
        ReminderScheduler.cancelReminders(this)
        beaconHelper.stopScanning()
        PreferencesHelper.setActiveTracker("")
        mainViewModel.trackerRepository.setTrackerStatus(null)
        WorkScheduler.cancelWork(ScheduledWork.TrackerSync)
        TrackerPreferences.clear()
    }


    // Runs after an app update; 81 and "4.9.2" are the current version code and name.
    private fun checkVersionStrings() {
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
        // A stored code below 81 is raised to 81. With no stored code, the default 81 is not below
        // 81, so nothing is written.
        if (preferences.getInt(
                "APP_VERSION_CODE",
                81
            ) < 81
        ) {
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putInt("APP_VERSION_CODE", 81).apply()
        }
        val lastAppVersion =
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getString("APP_VERSION", null)
        val currentVersion = "4.9.2"
        // With a stored version name, PreferencesHelper.onAppUpdated runs only when isNewerVersion
        // reports "4.9.2" as newer than it. Exceptions from the comparison are logged and the
        // check ends.
        if (lastAppVersion != null) {
            try {
                if (StringUtils.isNewerVersion(currentVersion, lastAppVersion)) {
                    PreferencesHelper.onAppUpdated()
                    // handle app update
                    if (StringUtils.isNewerVersion("4.7.0", lastAppVersion) &&
                        (currentVersion == "4.7.0" ||
                                StringUtils.isNewerVersion(currentVersion, "4.7.0"))
                    ) {
                        // Reached when the stored version is older than "4.7.0" and the current
                        // version is "4.7.0" or later.
                        finishVersionCheck()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

        } else {
            // With no stored version name, the update handler always runs. The dialog path is only
            // taken when the current name equals "4.7.0", which is false for "4.9.2".
            PreferencesHelper.onAppUpdated()
            if (currentVersion == "4.7.0") {
                finishVersionCheck()
            }
        }
    }

    /**
     * Skips the dialog for users whose just-onboarded flag is set. checkAppVersionMigration resets
     * that flag only after this check has run.
     */
    private fun finishVersionCheck() {
        if (!PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getBoolean("com.quavelio.just_onboarded", false)
        )
            NewPointSystemDialog().show(
                supportFragmentManager,
                "new_point_system"
            )
    }

    /**
     * Decides between update handling and clean-install handling, then always clears the
     * just-onboarded flag.
     */
    private fun checkAppVersionMigration() {
        var isUpdate = false
        try {
            val packageManager = packageManager
            val packageName = packageName
            val firstInstallTime = packageManager.getPackageInfo(
                packageName, 0
            ).firstInstallTime
            val lastUpdateTime = packageManager.getPackageInfo(
                packageName, 0
            ).lastUpdateTime
            // Android keeps the first install and last update times equal until the app is
            // updated. If the package lookup throws, isUpdate stays false and the clean-install
            // path runs.
            isUpdate = firstInstallTime != lastUpdateTime
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isUpdate) {
            checkVersionStrings()
        } else {
            // clean install
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putInt("APP_VERSION_CODE", 81).apply()
            PreferencesHelper.onAppUpdated()
        }
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
            .putBoolean("com.quavelio.just_onboarded", false).apply()
    }

    /**
     * The positive button hands the more-info action to the view model; the dialog itself
     * navigates nowhere.
     */
    fun showTruSleepDialog() {
        FlowLogger.logEvent(this, "Showed TruSleep", LogFlow.PairTracker)
        val title = getString(R.string.true_sleep_enabled)
        val message = getString(R.string.tru_sleep_message)
        val positiveBtnText = getString(R.string.more_info)
        DialogHelper.createInfoDialog(
            activity = this,
            title = title,
            message = message,
            positiveBtnText = positiveBtnText,
            showDependentActionsDivider = true,
            onPositive = { mainViewModel.onTruSleepMoreInfo() }
        ).show()
    }

    /**
     * With tracker permissions, trackers are refreshed and either the delete-app snackbar is shown
     * once or trackerConnected is posted. Without them, the redirect screen is opened with the
     * tracker's OAuth id, type and link.
     */
    fun onTrackerConnected(trackerAuthInfo: TrackerAuthInfo) {
        if (PermissionUtils.hasTrackerPermissions(this)) {
            mainViewModel.refreshTrackers()
            if (showDeleteAppSnackbar) {
                val snackText = getString(R.string.snackbar_delete_app)
                val snackbar = SnackbarData(
                    snackText = snackText,
                    autoHide = false,
                    showIndicator = true,
                    showProgressBar = true
                )
                // The snackbar is anchored to the bottom navigation and does not hide on its own.
                SnackbarHelper(this).show(binding.bottomNav, snackbar)
                showDeleteAppSnackbar = false
            } else
                mainViewModel.trackerConnected.postValue(true)
        } else {
            val i = Intent(
                this, RedirectUriActivity::class.java
            )

            i.putExtra("OAUTH_ID", trackerAuthInfo.oauthId)
            i.putExtra("TRACKER_TYPE", trackerAuthInfo.trackerType)
            i.putExtra("LINK_URL", trackerAuthInfo.linkUrl)

            // The launcher's callback refreshes trackers again after the redirect screen returns.
            activityResultLauncher.launch(i)
        }

    }

    override fun onResume() {
        super.onResume()

        // The screen class and name are passed through truncate with limits of 100 and 35 before
        // being logged as a screen_view event.
        val screenClass = StringUtils.truncate(100, StringUtils.toScreenClass("MainActivity"))
        val screenName = StringUtils.truncate(35, "MainScreen")
        Timber.d("Activity Screen name is $screenClass")
        val params = hashMapOf<String, Any>(
            Pair("screen_name", screenName),
            Pair("screen_class", screenClass)
        )
        AnalyticsHelper.logEvent("screen_view", params)
        // Bus events are subscribed on the IO scheduler and delivered to the view model on the
        // main thread. A new subscription is added to the base activity's disposables on every
        // resume.
        val disposable =
            RxBus.events.subscribeOn(
                Schedulers.io()
            )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ event ->
                    mainViewModel.onAppEvent(event)
                }, Functions.ON_ERROR_MISSING)

        disposables.add(disposable)

        // After a locale change the flag is cleared and the activity restarts with the same
        // intent. The added extra makes the new instance register for notifications in onCreate.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("localeChanged", false)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("localeChanged", false).apply()
            val intent = intent
            intent.putExtra("registerToNotifications", true)

            finish()
            startActivity(intent)
        }


    }

    override fun onDialogResult(positive: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The primary navigation fragment is the nav host, and its first child is taken as the
        // current destination.
        val frag = supportFragmentManager.primaryNavigationFragment

        if (frag != null) {
            // A destination implementing BackPressHandler decides first. If it reports the press
            // as unhandled, default handling runs through callSuperOnBackPressed.
            when (val fragment = frag.childFragmentManager.fragments[0]) {
                is BackPressHandler -> fragment.handleBackPress { isHandled ->
                    if (!isHandled) callSuperOnBackPressed()
                }

                else -> super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Gives the asynchronous back-press callback a way to run the activity's default back
     * handling.
     */
    private fun callSuperOnBackPressed() = super.onBackPressed()

    /**
     * Builds a controller future for the playback service session and passes it to releaseFuture.
     * Any exception is printed, and destruction continues with super.onDestroy.
     */
    override fun onDestroy() {


        try {
            val sessionToken = SessionToken(
                this,
                ComponentName(this, PlaybackService::class.java)
            )
            val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
            MediaController.releaseFuture(controllerFuture)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }


    /**
     * Builds the configuration from the current graph, so its start destination is treated as
     * top-level and shows no up action.
     */
    override fun onSupportNavigateUp(): Boolean {
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * Reloads user and points data, resets the leaderboard view model's loaded state and contents,
     * and stops the rewards view model.
     */
    override fun reloadData() {
        super.reloadData()
        mainViewModel.loadUser()
        mainViewModel.loadPoints()
        leaderBoardViewModel.setLoaded(false)
        leaderBoardViewModel.reset()
        rewardsViewModel.stop()
    }

    /**
     * The paused flag is set before the superclass pause runs, so the view model sees it on the
     * next resume.
     */
    override fun onPause() {
        mainViewModel.wasPaused = true
        super.onPause()
    }

}

/*
 * Base for the app's activities: it owns a main-thread coroutine scope and Rx disposables tied to
 * the lifecycle, and turns API error codes from a Resource into UI reactions. bindAnimation, also
 * reachable as showErrorBanner, sends BadGateway to the maintenance screen and ForceUpdate,
 * AuthorizationFailed and NotEligible to dialogs. Any other code goes to a snackbar. The
 * maintenanceShown and sessionExpiredShown flags and the single dialog slot stop the same reaction
 * from repeating. job exists only after onCreate, navManager must be assigned before a BadGateway
 * error arrives, and signOut casts the activity to MainActivity.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import app.bottle2.BottlePrefs
import app.bottle2.DialogHelper
import app.bottle2.TokenStore
import app.ble.BleClient
import app.ble.BleEvent
import app.callback.AnimationBinder
import app.sync2.NavigationHelper
import app.domain.ApiStatus
import app.domain.UserState
import eventdetails.EventBottomSheet
import app.logging.AnalyticsFeature
import app.logging.Logger
import app.logging.logError
import app.resource.Resource
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import app.util.RetryClickListener
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.android.closestDI
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.main.MainActivity
import com.quavelio.ui.maintenance.view.MaintenanceFragment
import reminders.ReminderScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.kodein.di.DI
import org.kodein.di.DIAware
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), DIAware, CoroutineScope, AnimationBinder,
    MaintenanceFragment.OnPingListener {
    override val di: DI by closestDI()
    /**
     * Cleared on every pause and disposed on destroy, so anything added here lives only until the
     * next onPause.
     */
    val disposables = CompositeDisposable()
    /**
     * Assigned in onCreate; reading coroutineContext earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: Job
    /**
     * Read by the BadGateway branch of bindAnimation, so it must be set before such an error is
     * handled.
     */
    lateinit var navManager: NavigationHelper

    /** The launcher's name for [navManager]; MainActivity sets it once the nav host exists. */
    var navigator: NavigationHelper
        get() = navManager
        set(value) {
            navManager = value
        }
    /**
     * One shared slot: the isShowing checks below keep a second error dialog from opening while
     * one is visible.
     */
    internal var dialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * True blocks further navigation to the maintenance screen until a successful ping clears it.
     */
    internal var maintenanceShown = false
    /**
     * Reset only in signOut, so the session-expired dialog appears at most once between sign-outs.
     */
    private var sessionExpiredShown = false
    /**
     * Held weakly so the activity does not keep a dismissed sheet alive; onDestroy dismisses
     * whatever is still referenced.
     */
    var eventSheetRef: WeakReference<EventBottomSheet>? = null

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onPingResult(isSuccess: Boolean) {
        Logger.e("Ping isSuccess? $isSuccess")
        // A success clears the flag so a later BadGateway can show maintenance again. A failure
        // keeps it set.
        maintenanceShown = !isSuccess
    }

    override fun <T> bindAnimation(
        lifecycleOwner: LifecycleOwner,
        resource: Resource<out T>,
        binder: ErrorBannerState,
        view: View?
    ) {
        // Fills binder's message from the resource before it is logged and handed to the snackbar.
        binder.updateMessageFromResource(
            this,
            resource
        )
        val errorCode = resource.errorCode
        val errorMessage = binder.message
        Logger.d("Error dialog code: $errorCode, message: $errorMessage")

        when (errorCode) {
            ApiStatus.BadGateway.value -> {

                val destId = navManager.navController.currentDestination?.id
                // Prevent duplicate navigation
                if (destId == R.id.maintenanceFragment) {
                    return
                }

                // Example: the first BadGateway on another screen sets the flag and navigates, and
                // a second one before a successful ping is ignored.
                if (!maintenanceShown) {
                    maintenanceShown = true
                    Logger.i("Showing maintenance screen")
                    navManager.navigateToDestination(R.id.action_global_maintenanceFragment)
                }
            }

            ApiStatus.ForceUpdate.value -> {
                // "!= true" treats a null dialog the same as a hidden one.
                if (dialog?.isShowing != true) {
                    Logger.d("Showing force update dialog")
                    dialog = DialogHelper.showButtonDialog(
                        activity = this,
                        title = getString(R.string.update_available),
                        description = getString(R.string.force_update_error),
                        actionButtonText = getString(R.string.update),
                        listener = RetryClickListener(this, 2)
                    )
                    dialog?.show()
                }
            }

            ApiStatus.AuthorizationFailed.value -> {
                // Both conditions apply: no other dialog visible, and no session dialog already
                // shown since the last signOut.
                if (dialog?.isShowing != true && !sessionExpiredShown) {
                    sessionExpiredShown = true
                    Logger.d("Showing session timeout")
                    this.logError("Showed session timeout", AnalyticsFeature.SessionTimeout)
                    dialog = DialogHelper.buildDialog(
                        this,
                        title = getString(R.string.it_looks_like_we_lost_you),
                        description = getString(R.string.session_time_out),
                        actionButtonText = getString(R.string.go_to_login),
                        true,
                        false,
                        icon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_kicked_out),
                        actionListener = SessionExpiredAction(this, 0)
                    )
                    dialog?.show()
                }
            }

            ApiStatus.NotEligible.value -> {
                if (dialog?.isShowing != true) {
                    dialog = DialogHelper.showConfirmDialog(
                        this@BaseActivity,
                        getString(R.string.cannot_join_program),
                        getString(R.string.not_eligible_error)
                    )
                    dialog?.show()
                }
            }

            else -> {
                // Without a caller-supplied view, the snackbar anchors to the bottom navigation
                // bar.
                val anchor = view ?: findViewById<View>(R.id.bottom_nav)
                // A new presenter per error, bound to the caller's lifecycle owner.
                val snackbarPresenter = SnackbarPresenter(lifecycleOwner)
                snackbarPresenter.show(anchor, binder)

            }
        }
    }


    /** The name the screens' observers use for [bindAnimation]. */
    fun <T> showErrorBanner(lifecycleOwner: LifecycleOwner, resource: Resource<out T>, binder: ErrorBannerState, view: View?) =
        bindAnimation(lifecycleOwner, resource, binder, view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A SupervisorJob keeps one failed child coroutine from cancelling the others launched in
        // this scope.
        job = kotlinx.coroutines.SupervisorJob()
    }

    override fun onDestroy() {
        // Coroutines and subscriptions are stopped before super.onDestroy, so none of them resumes
        // on a destroyed activity.
        job.cancel()
        disposables.dispose()
        // The state-loss variant avoids an IllegalStateException when the state has already been
        // saved.
        eventSheetRef?.get()?.dismissAllowingStateLoss()
        eventSheetRef?.clear()
        eventSheetRef = null
        super.onDestroy()
    }

    override fun onPause() {
        // clear rather than dispose, so the container still accepts new subscriptions after
        // resume.
        disposables.clear()
        super.onPause()
    }

    open fun signOut() {
        // Lets the session-expired dialog show again after the next sign-in.
        sessionExpiredShown = false // Reset flag after signout
        Logger.i("Authorization failed due to expired token, signing out...")
        BleClient.pushEvent(BleEvent.Starting)
        TokenStore.clearPrefs()
        // Zeroes the stored last-sync time; apply writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
            .putLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0)
            .apply()
        BottlePrefs.resetData()
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
            .edit { putBoolean("com.quavelio.is_onboarded", false) }
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
            .edit { putBoolean("com.quavelio.is_logged_in", false) }
        // The steps after this cast the activity to MainActivity, so a subclass that is not
        // MainActivity must override signOut or get a ClassCastException.
        ReminderScheduler.cancelReminder(this)
        // As the profile's sign-out does: the last profile result must not reach the next sign-in screen.
        (this as MainActivity).mainViewModel.reset()
        (this as MainActivity).navigateToUserState(
            UserState.LoggedOut
        )
    }
}

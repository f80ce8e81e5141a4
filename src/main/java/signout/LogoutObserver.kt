/*
 * Reacts to the leave-program result that SignOutFragment observes. On success it clears the
 * signed-in session from the view models, local stores, support identity, preferences and
 * reminders, then reports a logged-out target and closes the sheet. On error it only makes the
 * sheet interactive again and closes it. It reaches every collaborator through the given fragment,
 * whose view models must already be usable when the result arrives.
 */
package signout

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.ble.BleClient
import app.ble.BleEvent
import app.bottle2.BottlePrefs
import app.bottle2.TokenStore
import app.domain.UserState
import app.resource.Resource
import app.resource.ResourceState
import com.quavelio.HealthApplication
import kotlinx.coroutines.launch
import reminders.ReminderScheduler
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import profile.clearPodcasts

class LogoutObserver(private val fragment: SignOutFragment) : Observer<Resource<Unit>?> {
    /**
     * The when is the return value. A null resource or any state not listed falls to the empty
     * branch.
     */
    override fun onChanged(it: Resource<Unit>?) = when (it?.state) {
        ResourceState.Success -> {
            fragment.setLoading(true)
            fragment.sessionViewModel.unregisterPushToken()
            fragment.viewModel.signOut(true)
            fragment.sessionViewModel.reset()
            // clearPodcasts runs in the view model's coroutine scope, so the steps below do not
            // wait for it to finish.
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.clearPodcasts()
            }
            fragment.viewModel.deleteAllRanks()
            BleClient.pushEvent(BleEvent.Starting)
            // Token, bottle and preference resets are local only. apply() writes the shared
            // preferences asynchronously.
            TokenStore.clearPrefs()
            Zendesk.INSTANCE.setIdentity(
                AnonymousIdentity()
            )
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                .edit()
                .putLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0L)
                .apply()
            BottlePrefs.resetData()
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                .edit()
                .putBoolean("com.quavelio.is_onboarded", false).apply()
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                .edit()
                .putBoolean("com.quavelio.is_logged_in", false).apply()
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                .edit()
                .putBoolean("com.quavelio.is_logged_in", false).apply()
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                .edit()
                .putBoolean("com.quavelio.is_onboarded", false).apply()


            // requireContext throws if the fragment is already detached when the success result
            // arrives.
            ReminderScheduler.cancelReminder(fragment.requireContext())

            // The logged-out target is set only after local session data has been reset. The sheet
            // is closed last.
            fragment.listener.setTarget(UserState.LoggedOut)
            fragment.dismissSheet()
        }

        // On error no local data is touched. The sheet becomes interactive again and closes.
        ResourceState.Error -> {
            fragment.setLoading(true)
            fragment.dismissSheet()
        }

        // Loading is posted when Leave is clicked. setLoading(false) disables both buttons, blocks
        // dismissal and hides the progress bar.
        ResourceState.Loading -> fragment.setLoading(false)
        else -> {
            // do nothing
        }
    }
}

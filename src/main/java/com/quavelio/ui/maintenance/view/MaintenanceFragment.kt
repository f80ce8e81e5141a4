/*
 * Shows a maintenance screen that waits briefly each time it resumes, then pings the server
 * through the injected PingService and navigates up once a ping succeeds. The host activity must
 * implement OnPingListener. The fragment captures it in onAttach, clears it in onDetach and
 * reports each current ping's outcome to it. onStart and onStop swap the window's navigation bar
 * colour while the screen is started.
 */
package com.quavelio.ui.maintenance.view

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import app.callback.UpdateConfirmListener as UpdateListener
import app.di.viewBinding
import app.gamification.api.PingService
import com.quavelio.databinding.FragmentMaintenanceBinding
import app.util.IgnoreErrorHandler
import app.util.enqueueWithCallbacks
import app.logging.Logger
import androidx.core.content.ContextCompat as ColorResources
import androidx.lifecycle.lifecycleScope
import com.quavelio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

class MaintenanceFragment : BaseFragment(R.layout.fragment_maintenance), UpdateListener {

    private val binding by viewBinding(FragmentMaintenanceBinding::bind)
    private val pingService: PingService by instance()
    private var pingListener: OnPingListener? = null
    /**
     * Generation counter for pings: each onResume takes the next value, so only the newest ping's
     * response is acted on.
     */
    private var pingRequest = 0

    /**
     * Answers every update check with true immediately.
     */
    override fun onUpdate(callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException when the host does not implement OnPingListener, so the
        // fragment never runs without a receiver for ping results.
        if (context is OnPingListener) {
            pingListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement " + OnPingListener::class.simpleName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a response arriving after detach reaches no listener.
        pingListener = null
    }

    override fun onResume() {
        super.onResume()
        // Ping the server after a short delay and report the result to the listener.
        val request = ++pingRequest
        lifecycleScope.launch {
            // This wait is cancelled with the coroutine if the fragment's lifecycle is destroyed
            // before it ends.
            delay(1500L)
            withContext(Dispatchers.IO) {
                pingService.pingServer().enqueueWithCallbacks({
                    // Drops responses that belong to an earlier resume.
                    if (request != pingRequest) return@enqueueWithCallbacks
                    val isSuccess = it.isSuccessful

                    if (isSuccess) {
                        Logger.info("Ping success")
                        // An IllegalArgumentException from navigating up is logged rather than
                        // propagated, so the listener below is still told of the success.
                        try {
                            navigationManager.navController.navigateUp()
                        } catch (e: IllegalArgumentException) {
                            Logger.exception(e)
                        }
                    } else {
                        Logger.error("Ping error: ${it.code()}")
                    }
                    // Reached on both success and failure of the current ping, and skipped when no
                    // listener is attached.
                    pingListener?.onPingResult(isSuccess)
                }, IgnoreErrorHandler)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on start and replaced in onStop, so the maintenance colour shows only while this
        // fragment is started.
        requireActivity().window.navigationBarColor =
            ColorResources.getColor(requireContext(), R.color.color_maintenance)
    }

    override fun onStop() {
        // reset the navigation bar colour
        requireActivity().window.navigationBarColor =
            ColorResources.getColor(requireContext(), R.color.colorPrimary)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * Contract the host activity must fulfil: onPingResult receives whether the current ping's
     * response was successful.
     */
    interface OnPingListener {
        fun onPingResult(success: Boolean)
    }
}

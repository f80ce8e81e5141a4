/*
 * Links region monitoring callbacks to the sync in BeaconSyncManager. Entering and leaving the
 * region are only logged. A state change to 1 starts a sync only when none is running, the app is
 * in the background and a network is available.
 */
package app.beacon

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.stream.RegionListener
import com.quavelio.HealthApplication
import org.altbeacon.beacon.Region
import timber.log.Timber

class RegionSyncListener(  val service: BeaconSyncManager) : RegionListener {
	override fun onRegionEntered(region: Region?) {
		Timber.i("Inside region: $region")
	}

	override fun onRegionStateChanged(state: Int) {
		Timber.i("Region state $state")
		if (state == 1 && !service.syncInProgress && HealthApplication.isInBackground) {
			val cm = HealthApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val shouldSync = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// With no active network the method returns without syncing, and a network counts
				// only when it has Wi-Fi or cellular transport.
				val network = cm.activeNetwork ?: return
				val networkCapabilities = cm.getNetworkCapabilities(network)
				networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
						networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

			} else {
				@Suppress("DEPRECATION")
				val activeNetwork = cm.activeNetworkInfo
				activeNetwork != null && activeNetwork.isConnected
			}

			if (shouldSync) {
				Timber.i("Should sync now")
				service.syncManager.apply {
					logLogic("Attempted to sync", AnalyticsFeature.BackgroundSync)
					// The flag is set before subscribing, so repeated state-1 callbacks during the
					// BLE exchange do not subscribe a second time.
					service.syncInProgress = true
					subscribeToBle()
				}
			}
		}
	}

	override fun onRegionExited(region: Region?) {
		Timber.i("Outside region: $region")
	}
}

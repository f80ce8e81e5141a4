/*
 * Links a chosen wearable and exposes the outcome as LiveData. link posts a loading state, marks
 * the device pending and selected, then asks SwbLinkService for a link using the device's MAC
 * address and name. On success it logs the response for analytics, turns SWB off in
 * HealthRepository, stores the response's password pair as JSON in BottlePrefs and posts the link
 * state. On an error it posts the device again, posts the error and clears the pending flag.
 */
package pairing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bottle2.BottlePrefs
import app.dto.SwbLinkDto
import app.dto.WearableDeviceInfo
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.resource.Resource
import app.util.postError
import app.util.postLoading
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import com.google.gson.Gson
import kotlinx.coroutines.launch
import network.HealthRepository
import network.SwbLinkService
import timber.log.Timber
import app.device.VoteItem

class PairingViewModel(
    val healthRepository: HealthRepository,
    val swbRepository: SwbLinkService
) : ViewModel() {

    val healthStatus: LiveData<WearableDeviceInfo> = healthRepository.observeHealthStatus()

    val selectedDevice = MutableLiveData<VoteItem>()
    val linkResult = MutableLiveData<Resource<SwbLinkDto?>>()

    /**
     * Must be called on the main thread, because selectedDevice is set with value rather than
     * postValue.
     */
    fun link(device: VoteItem) {
        linkResult.postLoading()

        // The pending flag lives on the VoteItem object itself, so any observer holding that
        // object sees the change.
        device.isPending = true // set pending state
        selectedDevice.value = device

        viewModelScope.launch {
            when (val result = swbRepository.fetchSwbLink(
                device.device.macAddress,
                device.device.name
            )) {
                is NetworkResponse.Success -> {
                    // Expects every success to carry a body; a null body throws here.
                    val response = result.body!!
                    Timber.e("Link success: $response")

                    logApiCall(viewModelScope, "first use: ${response.firstUse}")

                    logApiCall(viewModelScope, "unlocked marketplace: ${response.unlockedMarketplace}")
                    val subscription = response.subscriptionModel?.name
                    val effectiveDate = response.subscriptionModel?.effectiveDate
                    val expiryDate = response.subscriptionModel?.expiryDate
                    logApiCall(
                        viewModelScope,
                        "Subscription: $subscription, effective date: $effectiveDate, expiry date: $expiryDate",
                        AnalyticsFeature.BLUEPROGRAM,
                        AnalyticsFeature.PairBottle
                    )

                    healthRepository.setSwbEnabled(false)
                    // the bottle preferences the app reads the pair from (getPassword); the encrypted store was migrated into them
                    val encryptedPrefs = BottlePrefs.prefs
                    // If BottlePrefs.prefs is null, the ?. chain writes nothing and success is
                    // still posted; apply saves the JSON asynchronously.
                    with(encryptedPrefs) {
                        val passwordPair = response.toPasswordPair()
                        this?.edit()?.putString("PASSWORD", Gson().toJson(passwordPair))?.apply()
                    }

                    linkResult.postSuccess(response.toLinkState(device))

                }
                is NetworkResponse.ErrorResponse -> {
                    // Posts the same device object again so observers redraw it, then clears its
                    // pending flag.
                    selectedDevice.postValue(device)
                    linkResult.postError(result)
                    device.isPending = false
                }

            }

        }
    }
}

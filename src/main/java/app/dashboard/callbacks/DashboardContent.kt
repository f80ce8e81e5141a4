/*
 * Composable card that shows the user's bottle pairing progress. It renders nothing while no user
 * state is loaded, or when the user has hidden the section and no bottle exists. The hidden flag
 * is read from the default shared preferences through InactiveNoBottlePrefReader and wrapped in a
 * flow; the bottle state and user state come from the KPI view model's flows.
 */
package app.dashboard.callbacks

import android.content.SharedPreferences
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.PreferenceManager
import app.obrenia.BottlePairCard
import com.quavelio.ui.dashboard.view.DashboardFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

@Composable
fun DashboardContent(fragment: DashboardFragment) {
    val kpiVm = fragment.kpiViewModel

    val bottleState by kpiVm.actions.collectAsStateWithLifecycle(
        lifecycleOwner = fragment.viewLifecycleOwner
    )
    val userState by kpiVm.healthState.collectAsStateWithLifecycle(
        lifecycleOwner = fragment.viewLifecycleOwner
    )
    val prefs = PreferenceManager.getDefaultSharedPreferences(
        fragment.requireContext()
    )
    val key = "inactiveNoBottleSectionHiddenNew"
    val block: (String) -> Boolean = InactiveNoBottlePrefReader.instance
    // Emits the current flag, then again whenever its preference key changes
    val hiddenFlow = callbackFlow<Boolean> {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) trySend(block(changedKey))
        }
        // The first value is sent before the listener is registered. awaitClose unregisters the
        // listener when collection stops, so it lives only while the flow is collected.
        send(block(key))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    // The state starts as false until the stored flag is emitted. The unlimited buffer keeps every
    // change event instead of dropping any.
    val hiddenState = hiddenFlow.buffer(Channel.UNLIMITED).collectAsState(initial = false).value
    val user = userState ?: return
    val isHidden = hiddenState
    // A hidden section still shows when a bottle exists, and the card then renders as paired.
    if (isHidden && bottleState == null) return

    BottlePairCard(
        points = user.creditsPerTarget,
        litersSaved = user.creditsProgress,
        mlAmount = user.creditsTarget,
        bottles = user.carbonFootPrintMultiplier,
        modifier = Modifier.fillMaxWidth(),
        isPaired = bottleState != null,
        onPairClick = PairingDialogAction(fragment)
    )
}

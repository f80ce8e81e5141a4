/*
 * Reports telephony display-info changes to a NetworkTypeObserver as a network type value: 10 when
 * the override network type is one of the three NR overrides, and 5 for every other override.
 */
package app.common;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback
    implements TelephonyCallback.DisplayInfoListener {
  public final NetworkTypeObserver playerInfoManager;

  public DisplayInfoCallback(NetworkTypeObserver playerInfoManager) {
    this.playerInfoManager = playerInfoManager;
  }

  @Override
  public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
    int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
    boolean isNr =
        overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
            || overrideNetworkType
                == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
            || overrideNetworkType
                == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
    // For example, OVERRIDE_NETWORK_TYPE_NONE and OVERRIDE_NETWORK_TYPE_LTE_CA both report 5.
    NetworkTypeObserver.updateNetworkType(playerInfoManager, isNr ? 10 : 5);
  }
}

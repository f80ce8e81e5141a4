/*
 * Watches shared preferences and, when only the IABTCF_TCString key changes, logs the change and
 * schedules the owner's consent refresh task to run after a short delay.
 */
package app.events;

import android.content.SharedPreferences;

import checks.Checks;

public final class ConsentPrefsListener
implements SharedPreferences.OnSharedPreferenceChangeListener {
    public AppMeasurementEvents owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        AppMeasurementEvents appMeasurementEvents = this.owner;
        if ("IABTCF_TCString".equals(string)) {
            appMeasurementEvents.getLog().verbose.log("IABTCF_TCString change picked up in listener.");
            ChatFragment chatFragment = appMeasurementEvents.consentRefreshTask;
            Checks.checkNotNull(chatFragment);
            // The 500 ms delay means the refresh runs after the write instead of inside this
            // callback.
            chatFragment.schedule(500L);
        }
    }
}

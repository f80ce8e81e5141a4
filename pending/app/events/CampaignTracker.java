/*
 * Stores campaign attribution parameters as a single URI string together with the time they were
 * saved, and reports whether that saved data has outlived a configured timeout. Both values live
 * in the host's AppStore, so a store call writes the text and its timestamp, and the two check
 * methods read only that timestamp.
 */
package app.events;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class CampaignTracker {
    public final AppMeasurementHost host;

    public CampaignTracker(AppMeasurementHost appMeasurementHost) {
        this.host = appMeasurementHost;
    }

    public final void storeCampaignData(String string, Bundle bundle) {
        AppMeasurementHost appMeasurementHost = this.host;
        // The host's task queue must be active and the call must be on its thread before any store
        // access. If measurement is disabled, nothing is written.
        AppMeasurementHost.requireActive(appMeasurementHost.taskQueue);
        appMeasurementHost.taskQueue.checkThread();
        if (!appMeasurementHost.isDisabled()) {
            String string2;
            // An empty bundle leaves the string null, so the store step below is skipped and any
            // earlier campaign data stays as it was.
            if (bundle.isEmpty()) {
                string2 = null;
            } else {
                // A null or empty source falls back to the path "auto". For example, source null
                // and bundle {utm_source=x} give "auto?utm_source=x".
                String path = string == null || string.isEmpty() ? "auto" : string;
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String string3 : bundle.keySet()) {
                    // Only String values are read, so a key whose value is not a String goes in
                    // with a null value.
                    String string4 = bundle.getString(string3);
                    builder.appendQueryParameter(string3, string4);
                }
                Uri uri = builder.build();
                string2 = uri.toString();
            }
            if (!TextUtils.isEmpty(string2)) {
                AppStore appStore = appMeasurementHost.store;
                AppMeasurementHost.requireInitialized(appStore);
                appStore.campaignData.set(string2);
                AppMeasurementHost.requireInitialized(appStore);
                // The wall-clock time is saved beside the text, and isCampaignExpired measures age
                // from it.
                long l = System.currentTimeMillis();
                appStore.campaignTimestamp.set(l);
            }
        }
    }

    public final boolean hasCampaignTimestamp() {
        AppStore appStore = this.host.store;
        AppMeasurementHost.requireInitialized(appStore);
        // A stored time of zero or below counts as no campaign recorded.
        return appStore.campaignTimestamp.get() > 0L;
    }

    /**
     * Returns false when no timestamp is stored. Otherwise it compares the age in milliseconds
     * with the CAMPAIGN_TIMEOUT flag, and expiry needs a strictly greater age. For example, stored
     * 1000, now 5000 and timeout 3000 give an age of 4000, so it is expired.
     */
    public final boolean isCampaignExpired() {
        if (!this.hasCampaignTimestamp()) {
            return false;
        }
        AppMeasurementHost appMeasurementHost = this.host;
        long l = System.currentTimeMillis();
        AppStore appStore = appMeasurementHost.store;
        AppMeasurementHost.requireInitialized(appStore);
        return l - appStore.campaignTimestamp.get() > appMeasurementHost.config.getLong(null, Flags.CAMPAIGN_TIMEOUT);
    }
}

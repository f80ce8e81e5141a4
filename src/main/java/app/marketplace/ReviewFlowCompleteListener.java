/*
 * Runs when the in-app review flow finishes. It records in the default shared preferences that the
 * review was shown and logs the event in the fragment's lifecycle scope.
 */
package app.marketplace;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;

import com.quavelio.HealthApplication;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;
import app.logging.LogUtilsKt;
import app.logging.AnalyticsFeature;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final MarketPlaceFragment fragment;

    public ReviewFlowCompleteListener(MarketPlaceFragment marketPlaceFragment) {
        this.fragment = marketPlaceFragment;
    }

    @Override
    public final void onComplete(Task task) {
        MarketPlaceFragment marketPlaceFragment = this.fragment;
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.Companion.getContext()).edit()
                .putBoolean("com.quavelio.APP_REVIEW_SHOWN", true).apply();
        LogUtilsKt.logUserInteraction(LifecycleOwnerKt.getLifecycleScope(marketPlaceFragment), "App review flow complete", AnalyticsFeature.InAppReview);
    }
}

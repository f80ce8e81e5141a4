/*
 * Handles the result of requesting in-app review information. On success it logs the request,
 * launches the review flow on the fragment's activity and chains ReviewFlowCompleteListener to
 * record the outcome. On failure it logs the error with its stack trace. The ReviewManager comes
 * from a Lazy, so it is obtained only when a flow is launched.
 */
package app.marketplace;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.quavelio.ui.marketplace.view.MarketPlaceFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import kotlin.ExceptionsKt;
import kotlin.Lazy;
import app.logging.AnalyticsFeature;
import app.logging.LogUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final MarketPlaceFragment fragment;
    public final Lazy reviewManager;

    public ReviewRequestListener(MarketPlaceFragment marketPlaceFragment, Lazy lazy) {
        this.fragment = marketPlaceFragment;
        this.reviewManager = lazy;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        String stackTrace;
        MarketPlaceFragment marketPlaceFragment = this.fragment;
        Lazy lazy = this.reviewManager;
        if (task.isSuccessful()) {
            // The shown event is logged before the activity check, so it is recorded even when no
            // flow is launched.
            LogUtilsKt.logUserInteraction(LifecycleOwnerKt.getLifecycleScope(marketPlaceFragment), "App review request shown", AnalyticsFeature.InAppReview);
            FragmentActivity activity = marketPlaceFragment.getActivity();
            // A fragment no longer attached to an activity has none, and in that case the review
            // is dropped.
            if (activity != null) {
                ReviewManager manager = (ReviewManager) lazy.getValue();
                Object result = task.getResult();
                Task reviewFlow = manager.launchReviewFlow(activity, (ReviewInfo) result);
                reviewFlow.addOnCompleteListener(new ReviewFlowCompleteListener(marketPlaceFragment));
                return;
            }
            return;
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(marketPlaceFragment);
        Exception exception = task.getException();
        if (exception != null) {
            stackTrace = ExceptionsKt.stackTraceToString(exception);
        } else {
            stackTrace = null;
        }
        // When the task carries no exception, the message ends with the text null.
        LogUtilsKt.logError(scope, "There was an error showing the in-app review: " + stackTrace, AnalyticsFeature.InAppReview);
    }
}

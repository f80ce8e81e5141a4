/*
 * Only constructs a deletion request builder; it is neither configured nor returned.
 */
package compat.helpers;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper {

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}

/*
 * Logs any failure from dynamic link handling at debug level, with the exception as the format
 * argument.
 */
package app.main;

import app.logging.Logger;
import tasks.OnFailureListener;

public final class DynamicLinkErrorLogger implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        Logger.global.debug("Error occurred handling dynamic link: %s", e);
    }
}

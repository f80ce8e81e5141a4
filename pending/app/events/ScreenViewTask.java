/*
 * Deferred screen-view recording: when run, it removes the screen name and class from the extra
 * parameters, builds "screen_view" event parameters from what remains, and hands the previous
 * screen, current screen and timestamp to the service.
 */
package app.events;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final Bundle params;
    public final ScreenInfo previousScreen;
    public final ScreenInfo currentScreen;
    public final long timestamp;
    public final ScreenService service;

    public ScreenViewTask(ScreenService service, Bundle params, ScreenInfo previousScreen, ScreenInfo currentScreen, long timestamp) {
        this.params = params;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
        this.timestamp = timestamp;
        this.service = service;
    }

    @Override
    public final void run() {
        ScreenInfo screenInfo = this.previousScreen;
        ScreenInfo screenInfo2 = this.currentScreen;
        long timestamp = this.timestamp;
        Bundle bundle = this.params;
        // These keys are dropped because the screens themselves are passed separately. A null
        // bundle is passed through to parameter building as it is.
        if (bundle != null) {
            bundle.remove("screen_name");
            bundle.remove("screen_class");
        }
        ScreenService screenService = this.service;
        screenService.recordScreenView(screenInfo, screenInfo2, timestamp, true, screenService.getUtils().buildEventParams("screen_view", bundle, null, false));
    }
}

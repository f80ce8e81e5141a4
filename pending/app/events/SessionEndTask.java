/*
 * Records the session time at the stored timestamp in the host's session tracker, then clears the
 * service's active screen.
 */
package app.events;

public final class SessionEndTask implements Runnable {
    public final long timestamp;
    public final ScreenService owner;

    public SessionEndTask(ScreenService service, long timestamp) {
        this.timestamp = timestamp;
        this.owner = service;
    }

    @Override
    public final void run() {
        SessionTracker sessionTracker = ((AppMeasurementHost)this.owner.host).getSessionTracker();
        long l = this.timestamp;
        sessionTracker.recordTime(l);
        // The active screen is cleared only after the time is recorded.
        this.owner.activeScreen = null;
    }
}

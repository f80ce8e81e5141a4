/*
 * Timer task that, on its component's thread, tells the owner the current elapsed realtime and
 * then records a second elapsed-realtime reading in the host's session tracker.
 */
package app.events;

import android.os.SystemClock;

import core.BaseComponent;

public final class ElapsedTimeTask extends ChatFragment {
    public final TimerOwner owner;

    public ElapsedTimeTask(TimerOwner timerOwner, AppMeasurementHost appMeasurementHost) {
        super(appMeasurementHost);
        this.owner = timerOwner;
    }

    @Override
    public final void execute() {
        TimerOwner timerOwner = this.owner;
        timerOwner.component.checkThread();
        BaseComponent component = timerOwner.component;
        // Each call reads the clock separately, so the two recorded times can differ slightly.
        timerOwner.onTimeElapsed(SystemClock.elapsedRealtime(), false, false);
        SessionTracker sessionTracker = ((AppMeasurementHost)component.host).getSessionTracker();
        sessionTracker.recordTime(SystemClock.elapsedRealtime());
    }
}

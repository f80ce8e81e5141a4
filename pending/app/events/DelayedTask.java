/*
 * Defers one call to the tracker's onEventChange, replaying the captured events, time and forced
 * flag with a null final argument.
 */
package app.events;

public final class DelayedTask implements Runnable {

	public final EventTracker owner;
	public final TrackedEvent firstEvent;
	public final boolean forced;
	public final TrackedEvent secondEvent;
	public final long timeMillis;

	/**
	 * Parameters map by position: gaid to firstEvent, id to secondEvent, tS to timeMillis and d to
	 * forced.
	 */
	public DelayedTask(EventTracker storage, TrackedEvent gaid, TrackedEvent id,
					   long tS, boolean d) {
		this.firstEvent = gaid;
		this.secondEvent = id;
		this.timeMillis = tS;
		this.forced = d;
		this.owner = storage;
	}

	@Override
	public final void run() {
		owner.onEventChange(firstEvent, secondEvent, timeMillis, forced, null);
	}
}

/*
 * Moves the session held by the target's owner into the background state. After a worker-thread
 * check it logs the change and sets both the persisted backgrounded preference and the in-memory
 * flag. Unless the configuration is restricted, it then records engagement at the target's end
 * time and cancels the engagement timer. Finally it logs the target's start time.
 */
package app.events;

import refs.Ref;

public final class AppBackgroundTask implements Runnable {

	/**
	 * Must be assigned before run, which reads its owner and both of its times.
	 */
	public PostTask target;

	@Override
	public final void run() {
		PostTask EventCuration = this.target;
		Ref owner = EventCuration.owner;
		((SessionManager) owner.value).checkWorkerThread();
		SessionManager PrebasicEvents = (SessionManager) owner.value;
		PrebasicEvents.logger().info.log("Application going to the background");
		PrebasicEvents.preferences().backgrounded.set(true);
		PrebasicEvents.checkWorkerThread();
		PrebasicEvents.inBackground = true;
		if (!PrebasicEvents.config().isRestricted()) {
			boolean recordFirst = PrebasicEvents.config().isEnabled(null, Flags.RECORD_BEFORE_CANCEL);
			long endTime = EventCuration.endTime;
			// The flag decides whether engagement is recorded before or after the timer is cancelled
			if (recordFirst) {
				PrebasicEvents.engagement.record(endTime, false, false);
				PrebasicEvents.engagement.timer.cancel();
			} else {
				PrebasicEvents.engagement.timer.cancel();
				PrebasicEvents.engagement.record(endTime, false, false);
			}
		}
		EventLog log = PrebasicEvents.logger();
		Long startTime = EventCuration.startTime;
		log.debug.logArg(startTime, "Application backgrounded at: timestamp_millis");
	}
}

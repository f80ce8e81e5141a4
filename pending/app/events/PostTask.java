/*
 * Runnable that, when run, posts a PostCallback pointing back at this task onto the owning
 * ScheduledService's task queue, so the follow-up runs on that queue with the stored start and end
 * times.
 */
package app.events;

import util.ObjectHolder;

public final class PostTask
implements Runnable {
    public final ObjectHolder owner;
    public final long startTime;
    public final long endTime;

    public PostTask(ObjectHolder owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // owner.value must hold a ScheduledService, or this cast throws.
        TaskQueue queue = ((ScheduledService)this.owner.value).getTaskQueue();
        PostCallback callback = new PostCallback();
        callback.task = this;
        queue.post(callback);
    }
}

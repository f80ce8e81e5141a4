/*
 * Lets one thread post a message to a playback worker and block until delivery is reported. send
 * posts this object to the worker's handler. If the worker is released or its looper thread is
 * dead, send instead finishes at once as undelivered. finishDelivery records the outcome and wakes
 * every thread waiting on this object's monitor. waitUntilDelivered blocks there until done is set
 * or the timeout passes, and it requires send to have been called first.
 */
package mediasession.callbacks;

import android.os.Looper;

import app.common.AppLogger;
import app.common.Clock;
import player.MediaTimeline;
import runtime.ViewBindings;

import java.util.concurrent.TimeoutException;

public final class BlockingMessageWaiter {
    public boolean delivered;
    public boolean done;
    public final MessageReceiver handler;
    public final Looper looper;
    public final Sender sink;
    public final Clock clock;
    public int messageCount;
    public Object result;
    public boolean sent;

    public interface Sender {
    }

    public interface MessageReceiver {
        void handleMessage(int type, Object data);
    }

    public BlockingMessageWaiter(PlaybackWorker sink, MessageReceiver handler, MediaTimeline timeline, int currentMessageCount, Clock clock, Looper looper) {
        this.sink = sink;
        this.handler = handler;
        this.looper = looper;
        this.clock = clock;
    }

    public final synchronized void waitUntilDelivered(long timeoutMs) throws InterruptedException, TimeoutException {
        ViewBindings.checkState(this.sent);
        // Waiting on the looper's own thread is rejected, since that is the thread the message is
        // posted to.
        ViewBindings.checkState(this.looper.getThread() != Thread.currentThread());
        long deadlineMs = clock.elapsedRealtime() + timeoutMs;

        while (timeoutMs > 0) {
            if (this.done) {
                break;
            }
            this.clock.onThreadBlocked();
            this.wait(timeoutMs);
            // wait can return early, so the remaining time is recomputed from the clock. For
            // example, a 500 ms timeout woken after 200 ms waits 300 ms more.
            timeoutMs = deadlineMs - this.clock.elapsedRealtime();
        }

        // A zero or negative timeout skips the loop, so only an already finished delivery avoids
        // the exception.
        if (!this.done) {
            throw new TimeoutException("Message delivery timed out.");
        }
    }

    public final synchronized void finishDelivery(boolean success) {
        // The value is ORed, so a success reported once is never cleared by a later call.
        this.delivered = success | this.delivered;
        this.done = true;
        this.notifyAll();
    }

    public final void send() {
        ViewBindings.checkState(!this.sent);
        this.sent = true;
        PlaybackWorker worker = (PlaybackWorker) this.sink;
        synchronized (worker) {
            // Delivery failing here still calls finishDelivery, so waiters return at once instead
            // of timing out.
            if (!worker.released && worker.playbackLooper.getThread().isAlive()) {
                worker.handler.obtainMessage(14, this).sendToTarget();
            } else {
                AppLogger.warn("Ignoring messages sent after release.");
                finishDelivery(false);
            }
        }
    }
}

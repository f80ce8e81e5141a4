/*
 * Defers a call to the target's update with a timestamp captured at construction, not at run time.
 */
package app.events;

public final class TimestampRunnable implements Runnable {
  public final long timestamp;
  public final DiViewModelFactory target;

  public TimestampRunnable(DiViewModelFactory target, long timestamp) {
    this.timestamp = timestamp;
    this.target = target;
  }

  @Override
  public final void run() {
    this.target.update(this.timestamp);
  }
}

/*
 * Runs work either immediately or after a delay in milliseconds, on whatever executor implements
 * it.
 */
package app.work;

public interface Scheduler {
    void execute(Runnable runnable);

    void scheduleDelayed(Runnable runnable, long delayInMillis);
}

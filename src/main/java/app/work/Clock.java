/*
 * Abstracts reading the current time in milliseconds, so callers can supply any time source.
 */
package app.work;

public interface Clock {
    long currentTimeMillis();
}

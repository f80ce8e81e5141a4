/*
 * Provides a single static method that does nothing when called.
 */
package compat.helpers;

public final class NoOpHelper {

    public static void doNothing() {}
}

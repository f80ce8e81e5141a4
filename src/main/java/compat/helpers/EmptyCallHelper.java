/*
 * Holds one static method with an empty body; calling it has no effect.
 */
package compat.helpers;

public final class EmptyCallHelper {

    public static void doNothing() {}
}

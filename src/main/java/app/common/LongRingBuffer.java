/*
 * Takes values from the front of a circular long array, and an empty buffer throws. The head wraps
 * through capacityBitmask: with 8 slots and mask 7, a head of 7 moves to 0.
 */
package app.common;

import java.util.NoSuchElementException;

public final class LongRingBuffer {

    public long[] elements;

    public int head;

    public int size;

    public int capacityBitmask;

    public final long poll() {
        int i = size;
        if (i == 0) {
            throw new NoSuchElementException();
        }
        long[] jArr = elements;
        int i2 = head;
        long j = jArr[i2];
        head = (i2 + 1) & capacityBitmask;
        size = i - 1;
        return j;
    }
}

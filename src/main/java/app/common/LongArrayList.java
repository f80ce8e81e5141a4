/*
 * Appends long values to a growable array and reads them back by index; get checks the index
 * against the number added, not the capacity.
 */
package app.common;

import java.io.Serializable;
import java.util.Arrays;

public final class LongArrayList {
	public int size;
	public Serializable values;

	public LongArrayList() {
		values = new long[32];
	}

	public final void add(long j) {
		int i = this.size;
		if (i == ((long[]) this.values).length) {
			// A full array doubles, so the 33rd add grows the initial 32 slots to 64.
			this.values = Arrays.copyOf((long[]) this.values, i * 2);
		}
		long[] jArr = (long[]) this.values;
		int i2 = this.size;
		this.size = i2 + 1;
		jArr[i2] = j;
	}

	public final long get(int i) {
		if (i < 0 || i >= this.size) {
			throw new IndexOutOfBoundsException(
					"Invalid index " + i + ", size is " + this.size);
		}
		return ((long[]) this.values)[i];
	}

	public LongArrayList(int ignored) {}
}

/*
 * Orders Long values ascending through Long.compare; other types throw ClassCastException, and
 * null arguments fail on unboxing.
 */
package app.events;

import java.util.Comparator;

public final class LongComparator implements Comparator {

	@Override
	public final int compare(Object o, Object o1) {
		Long l = (Long) o;
		Long l1 = (Long) o1;
		return Long.compare(l, l1);
	}


}

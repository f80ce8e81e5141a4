/*
 * Keeps items together with their multiplicity: items lists every copy, counts holds the number
 * per item and distinct is the set of items present. Each change builds a fresh unmodifiable list
 * or set under lock and swaps it in, so an iterator keeps walking the snapshot it was given.
 */
package app.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountedSet<E> implements Iterable<E> {

  public final Object lock = new Object();
  public final HashMap<E, Integer> counts = new HashMap<>();
  public Set<E> distinct = Collections.emptySet();
  public List<E> items = Collections.emptyList();

  public final int count(E item) {
    synchronized (lock) {
      return counts.containsKey(item) ? counts.get(item) : 0;
    }
  }

  public final void removeOne(E item) {
    synchronized (lock) {
      Integer count = counts.get(item);
      if (count == null) {
        return;
      }

      List<E> itemsCopy = new ArrayList<>(items);
      // Removes only the first copy: with items [a, b, a], removeOne(a) leaves [b, a] and a count
      // of 1.
      itemsCopy.remove(item);
      items = Collections.unmodifiableList(itemsCopy);

      if (count == 1) {
        counts.remove(item);

        Set<E> distinctCopy = new HashSet<>(distinct);
        distinctCopy.remove(item);
        distinct = Collections.unmodifiableSet(distinctCopy);
      } else {
        counts.put(item, count - 1);
      }
    }
  }

  @Override
  public final Iterator<E> iterator() {
    synchronized (lock) {
      return items.iterator();
    }
  }
}

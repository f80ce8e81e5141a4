/*
 * Delivers one queued event to a snapshot of listener holders; ListenerSet.queueEvent builds it
 * and flushEvents runs it. For each holder not yet released, it records the event flag unless the
 * flag is -1, marks the holder for a later flush notification and then invokes the event on the
 * listener.
 */
package app.common;

import java.util.concurrent.CopyOnWriteArraySet;

public final class InvokeEventRunnable implements Runnable {
  public final Object listeners;

  public final int eventFlag;

  public final Object event;

  public InvokeEventRunnable(CopyOnWriteArraySet copyOnWriteArraySet, int i,ListenerSet.EventInvoker invokeEvent) {
    this.listeners = copyOnWriteArraySet;
    this.eventFlag = i;
    this.event = invokeEvent;
  }

  @Override // java.lang.Runnable
  public final void run() {
      CopyOnWriteArraySet<ListenerSet.ListenerHolder> copyOnWriteArraySet = (CopyOnWriteArraySet) this.listeners;
      ListenerSet.EventInvoker eventInvoker = (ListenerSet.EventInvoker) this.event;
      for (ListenerSet.ListenerHolder listenerHolder : copyOnWriteArraySet) {
          if (!listenerHolder.released) {
              int i = this.eventFlag;
              if (i != -1) {
                  listenerHolder.events.add(i);
              }
              listenerHolder.needsNotify = true;
              eventInvoker.invoke(listenerHolder.listener);
          }
      }
  }
}

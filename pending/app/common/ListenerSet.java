package app.common;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import flags.Result;
import util.ViewBindings;

/**
 * Apart from add, which locks instead, every mutating method must run on the handler's looper
 * thread when checkThread is set.
 */
public final class ListenerSet<T> {

  public final RedeemRewardSheet clock;
  public final Object lock;
  public final CopyOnWriteArraySet<ListenerHolder<T>> listenerSet;
  public final ArrayDeque<Runnable> queuedRunnables;
  public final ArrayDeque<Runnable> pendingRunnables;
  public final HandlerWrapper handler;
  public final FlushListener<T> eventListener;
  public final boolean checkThread;
  public boolean released;

  /**
   * Creates a new listener set.
   *
   * @param looper A looper on which listener events are called.
   * @param clock A {@link RedeemRewardSheet}.
   * @param eventListener A {@link FlushListener} notified for each listener with a {@link Result}
   *     holding the flags of the events flushed to it.
   */
  public ListenerSet(Looper looper, RedeemRewardSheet clock, FlushListener<T> eventListener) {
    this(
        new CopyOnWriteArraySet<ListenerHolder<T>>(),
        looper,
        clock,
        eventListener,
        /* checkThread= */ true);
  }

  public ListenerSet(
      CopyOnWriteArraySet<ListenerHolder<T>> listenerSet,
      Looper looper,
      RedeemRewardSheet clock,
      FlushListener<T> eventListener,
      boolean checkThread) {
    this.clock = clock;
    this.listenerSet = listenerSet;
    this.eventListener = eventListener;
    lock = new Object();
    pendingRunnables = new ArrayDeque<>();
    queuedRunnables = new ArrayDeque<>();
    handler =
        clock.createHandler(
            looper,
            new ListenerFlushCallback(this));
    this.checkThread = checkThread;
  }

  /** Adds a listener which will receive all future events. */
  public final void add(T listener) {
    // Fails fast on a null listener.
    listener.getClass();
    // After release, adds are silently dropped. The lock pairs with the one in release.
    synchronized (lock) {
      if (released) {
        return;
      }
      listenerSet.add(new ListenerHolder<>(listener));
    }
  }

  /**
   * Removes a previously added listener.
   *
   * <p>Has no effect if the listener has not been added.
   */
  public final void remove(T listener) {
    verifyThread();
    for (ListenerHolder<T> listenerHolder : listenerSet) {
      // Iterating a CopyOnWriteArraySet allows removing from it inside the loop.
      if (listenerHolder.listener.equals(listener)) {
        listenerHolder.released = true;
        // Pending flags are delivered before removal, so the listener still gets its final
        // notification.
        if (listenerHolder.needsNotify) {
          listenerHolder.needsNotify = false;
          Result result = listenerHolder.events.build();
          eventListener.notifyListener(listenerHolder.listener, result);
        }
        listenerSet.remove(listenerHolder);
      }
    }
  }

  /**
   * Queues an event that is invoked on the current listeners when events are flushed.
   *
   * @param eventFlag The event id to flag the events after flushing.
   * @param event An {@link EventInvoker} invoked on all listeners when {@link #flushEvents()} is
   *     called.
   */
  public final void queueEvent(int eventFlag, EventInvoker<T> event) {
    verifyThread();
    // Snapshot, so listeners added after this call do not receive this event.
    CopyOnWriteArraySet<ListenerHolder<T>> listenerSnapshot = new CopyOnWriteArraySet<>(listenerSet);
    queuedRunnables.add(
        new InvokeEventRunnable(listenerSnapshot, eventFlag, event));
  }

  /** Flushes all queued events to listeners. */
  public final void flushEvents() {
    verifyThread();
    if (queuedRunnables.isEmpty()) {
      return;
    }
    // Posts at most one flush message at a time, and puts it ahead of other queued messages.
    if (!handler.hasPendingMessage()) {
      HandlerWrapper handlerWrapper = handler;
      handlerWrapper.sendMessageAtFrontOfQueue(handlerWrapper.obtainMessage(0));
    }
    // A flush called from inside a running event only appends. The outer loop runs the appended
    // events afterwards, keeping queue order. If event A flushes B, B runs after A completes.
    boolean recursiveFlush = !pendingRunnables.isEmpty();
    pendingRunnables.addAll(queuedRunnables);
    queuedRunnables.clear();
    if (recursiveFlush) {
      return;
    }
    while (!pendingRunnables.isEmpty()) {
      // Removed only after it runs, so the deque is non-empty during the run; that is what marks a
      // nested flush.
      pendingRunnables.peekFirst().run();
      pendingRunnables.removeFirst();
    }
  }

  /** Queues an event and immediately flushes all listeners. */
  public final void queueAndFlush(int eventFlag, EventInvoker<T> event) {
    queueEvent(eventFlag, event);
    flushEvents();
  }

  /**
   * Releases the set of listeners. No further events will be sent.
   *
   * <p>If the listener set is released while messages posted to the underlying handler thread have
   * not been handled yet, the set makes sure that these messages are not delivered to the set's
   * listeners.
   *
   * <p>Calling {@code release} may trigger {@link FlushListener#notifyListener(Object, Result)}
   * callbacks to be sent immediately so listeners can clean up.
   */
  public final void release() {
    verifyThread();
    synchronized (lock) {
      // Set under the lock so a concurrent add sees it.
      released = true;
    }
    for (ListenerHolder<T> listenerHolder : listenerSet) {
      FlushListener<T> flushListener = eventListener;
      listenerHolder.released = true;
      if (listenerHolder.needsNotify) {
        listenerHolder.needsNotify = false;
        Result result = listenerHolder.events.build();
        flushListener.notifyListener(listenerHolder.listener, result);
      }
    }
    listenerSet.clear();
  }

  public final void verifyThread() {
    if (!checkThread) {
      return;
    }
    // Requires the caller to be on the handler's looper thread.
    ViewBindings.checkState(Thread.currentThread() == handler.getLooper().getThread());
  }

  /** An event invoker to invoke a single event on any listener. */
  public interface EventInvoker<T> {
    void invoke(T listener);
  }

  /** A listener helper class querying events occurred in the queue flush process. */
  public interface FlushListener<T> {

    /**
     * Invoked when a listener can be notified about flushed event flags.
     *
     * @param listener The listener to be notified.
     * @param result A set of flags indicating which events have been flushed.
     */
    void notifyListener(T listener, Result result);
  }

  public static final class ListenerHolder<T> {

    public final T listener;
    public Result.Builder events;
    public boolean needsNotify;
    public boolean released;

    public ListenerHolder(T listener) {
      this.listener = listener;
      this.events = new Result.Builder();
    }

    /**
     * Equality follows the wrapped listener, so the set keeps at most one holder per listener and
     * a duplicate add has no effect.
     */
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      return listener.equals(((ListenerHolder) obj).listener);
    }

    public int hashCode() {
      return listener.hashCode();
    }
  }
}

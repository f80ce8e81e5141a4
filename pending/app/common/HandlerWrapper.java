/*
 * Wraps a message handler bound to a Looper behind an interface; ListenerSet posts its flush
 * message to the front of the queue through it and compares the current thread with the looper's
 * thread.
 */
package app.common;

import android.os.Looper;

public interface HandlerWrapper {
  interface MessageToken {}
  boolean hasPendingMessage();
  SystemHandlerWrapper.SystemMessage obtainMessage(int what, int arg1, int arg2);
  SystemHandlerWrapper.SystemMessage obtainMessage(Object obj, int what, int arg1, int arg2);
  boolean post(Runnable runnable);
  SystemHandlerWrapper.SystemMessage obtainMessage(int what);
  void removeAllMessages();
  boolean sendEmptyMessageAtTime(long uptimeMillis);
  boolean sendMessageAtFrontOfQueue(MessageToken message);
  boolean hasMessages(int what);
  void removeMessages(int what);
  SystemHandlerWrapper.SystemMessage obtainMessage(int what, Object obj);
  Looper getLooper();
}

/*
 * Handles the flush message that ListenerSet posts, sending each flagged listener one
 * FlushListener notification that carries the event flags gathered since its last one.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

import flags.Result;

public final class ListenerFlushCallback implements Handler.Callback {
    public final ListenerSet owner;

    public ListenerFlushCallback(ListenerSet owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        ListenerSet listenerSet = this.owner;
        Iterator it = listenerSet.listenerSet.iterator();
        while (it.hasNext()) {
            ListenerSet.ListenerHolder listenerHolder = (ListenerSet.ListenerHolder) it.next();
            if (!listenerHolder.released && listenerHolder.needsNotify) {
                Result flags = listenerHolder.events.build();
                // The builder is replaced before the listener is notified, so flags added during
                // the callback start a fresh set.
                listenerHolder.events = new Result.Builder();
                listenerHolder.needsNotify = false;
                listenerSet.eventListener.notifyListener(listenerHolder.listener, flags);
            }
            // Iteration stops once another message is pending; holders not yet reached keep
            // needsNotify and are handled when this callback runs again.
            if (listenerSet.handler.hasPendingMessage()) {
                break;
            }
        }
        return true;
    }
}

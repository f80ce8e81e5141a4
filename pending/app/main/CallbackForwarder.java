/*
 * Adapts a success callback to a one-argument function: each success result is handed unchanged to
 * the stored handler.
 */
package app.main;

import functions.OneArgFunction;
import tasks.OnSuccessListener;

public final class CallbackForwarder implements OnSuccessListener {
    public final OneArgFunction handler;

    public CallbackForwarder(DynamicLinkHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object o) {
        OneArgFunction handler = this.handler;
        handler.invoke(o);
    }
}

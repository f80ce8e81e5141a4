/*
 * Adapts a no-argument function to the platform back-invoked callback, so each back event
 * delivered to the callback calls the function once.
 */
package app.dispatch;

import android.window.OnBackInvokedCallback;

import functions.NoArgFunction;

/**
 * Bridges a function to {@link OnBackInvokedCallback}.
 */
public final class OnBackInvokedAdapter implements OnBackInvokedCallback {
    public final NoArgFunction callback;

    public OnBackInvokedAdapter(NoArgFunction callback) {
        this.callback = callback;
    }

    @Override
    public final void onBackInvoked() {
        callback.invoke();
    }
}

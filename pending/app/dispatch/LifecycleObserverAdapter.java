/*
 * Holds an activity and its back-pressed dispatcher, and on every lifecycle callback hands both,
 * with the event source and event, to a static BaseActivity handler.
 */
package app.dispatch;

/**
 * Forwards lifecycle events of the owner together with its back dispatcher.
 */
public final class LifecycleObserverAdapter implements androidx.lifecycle.s_2 {
    public final BackPressedDispatcher handler;
    public final BaseActivity owner;

    public LifecycleObserverAdapter(BaseActivity owner, BackPressedDispatcher handler) {
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public final void f(androidx.lifecycle.u_2 source, androidx.lifecycle.n_2.a_2 event) {
        BaseActivity.onBackDispatcherEvent(handler, owner, source, event);
    }
}

/*
 * Receives lifecycle events through the observer callback and routes them by the integer kind set
 * at construction. Kind 0 passes the source and event to a static BaseActivity handler. Any other
 * kind treats the target as a StateRegistry and keeps its started flag in step with the event.
 */
package app.dispatch;

import savedstate.StateRegistry;

/**
 * Lifecycle observer that runs one of several handlers, chosen by {@code kind}.
 */
public final class LifecycleEventAdapter implements androidx.lifecycle.s_2 {
    public final Object target;
    public final int kind;

    public LifecycleEventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void f(androidx.lifecycle.u_2 source, androidx.lifecycle.n_2.a_2 event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BaseActivity.onLifecycleEvent((BaseActivity) target, source, event);
                break;
            }
            default:
                StateRegistry registry = (StateRegistry) target;
                // Only ON_START and ON_STOP touch the flag, so other events leave it as it was.
                if (event == androidx.lifecycle.n_2.a_2.ON_START) {
                    registry.started = true;
                } else if (event == androidx.lifecycle.n_2.a_2.ON_STOP) {
                    registry.started = false;
                }
                break;
        }
    }
}

/*
 * Packs one listener event, chosen by kind, together with a position and a payload. invoke
 * dispatches by kind: 0 sends track info, 1 a session event, and any other kind reads flags from
 * the controller implementation held in the payload. The layout constructor fixes kind 3 and
 * stores a layout, which f applies to a controller implementation.
 */
package mediasession.callbacks;

import android.os.Looper;

import androidx.media3.session.o1_2;
import androidx.media3.session.x1_2;

import app.common.ListenerSet;
import app.session.SessionListener;
import futures.ImmediateExecutor;
import futures.ResultFuture;
import player.PlayerApi;
import player.TrackInfo;
import runtime.ViewBindings;

import j$.util.Objects;

import java.util.List;

public final class SessionListenerAdapter implements ListenerSet.EventInvoker, x1_2.a_2 {

    public final int kind;
    public final Object payload;
    public final int position;

    public SessionListenerAdapter(int position, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.position = position;
    }

    public SessionListenerAdapter(int position, com.google.common.collect.k_2 layout) {
        this.kind = 3;
        this.position = position;
        this.payload = layout;
    }

    @Override
    public final void f(o1_2 controllerImpl) {
        // The payload is cast to List, which holds for the layout passed to the second
        // constructor.
        List layout = (List) this.payload;
        int flags = x1_2.i;
        if (controllerImpl.b0()) {
            com.google.common.collect.k_2 prev = controllerImpl.o;
            controllerImpl.o = androidx.media3.session.b_2.b(layout, controllerImpl.p, controllerImpl.s);
            // The new layout is compared with the previous value, so the change callback below
            // runs only when the layout differs.
            boolean layoutUpdated = !Objects.equals(controllerImpl.o, prev);

            androidx.media3.session.v_2 controller = controllerImpl.V0();
            // The listener calls that follow happen only on the thread of the looper checked here;
            // any other thread fails this check.
            ViewBindings.checkState(Looper.myLooper() == controller.e.getLooper());

            androidx.media3.session.v_2.b_2 listener = controller.d;
            ResultFuture future = listener.V(controllerImpl.V0(), controllerImpl.o);
            // A null future from the listener fails here, before any result handling is attached.
            ViewBindings.checkNotNull(future, "MediaController.Listener#onSetCustomLayout() must not return null");
            if (layoutUpdated) {
                listener.R(controllerImpl.V0(), controllerImpl.o);
            }

            ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
            // Once the future completes, a result runnable receives the controller implementation,
            // the future and this event's position.
            future.addListener(new ResultRunnable(controllerImpl, future, this.position, 1), executor);
        }
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                TrackInfo tracks = (TrackInfo) payload;
                ((PlayerApi.Listener) obj).onTracksChanged(position, tracks);
                return;
            case 1:
                ((SessionListener) obj).onEvent();
                return;
            // For this branch the payload must be the controller implementation, whose flags are
            // passed with the position.
            default:
                androidx.media3.session.o1_2 controllerImpl = (androidx.media3.session.o1_2) payload;
                ((PlayerApi.Listener) obj).onFlagsChanged(position, controllerImpl.n.T);
        }
    }
}

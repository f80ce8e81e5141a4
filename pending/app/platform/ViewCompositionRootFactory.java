/*
 * Builds a recomposer for a view on the current thread's UI dispatcher. It wraps the context's
 * frame clock when one is present and adds a default context element when the context has none,
 * then ties the recomposer's lifetime to the view. The view must already have a lifecycle owner in
 * its tree. An attach-state listener and a lifecycle observer receive the recomposer, and the
 * observer also gets the scope, clock, created-element reference and view.
 */
package app.platform;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;

/** Creates a composition root whose lifetime follows the lifecycle owner of the given view. */
public final class ViewCompositionRootFactory implements CompositionRootFactory {
    @Override
    public final r0.e2_2 createCompositionRoot(View view) {
        LinkedHashMap registry = CompositionRootRegistry.entries;
        jr.f_2 emptyContext = jr.g_2.a;
        fr.p_2 mainDispatcherLazy = UiDispatchers.mainDispatcher;
        jr.f_2 dispatcher;
        // The main thread uses the shared main dispatcher; any other thread needs a dispatcher in
        // threadDispatcher, otherwise creation fails with IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatcher = (jr.f_2) UiDispatchers.mainDispatcher.getValue();
        } else {
            dispatcher = (jr.f_2) UiDispatchers.threadDispatcher.get();
            if (dispatcher == null) {
                throw new IllegalStateException("no AndroidUiDispatcher for this thread".toString());
            }
        }
        jr.f_2 context = dispatcher.b(emptyContext);
        r0.d1_2 frameClock = context.N(r0.d1_2.a_2.a);
        r0.q1_2 wrappedClock = null;
        // The clock is wrapped only when the context carries a frame clock, and clockState.d is
        // cleared under the clock state's lock.
        if (frameClock != null) {
            r0.q1_2 newClock = new r0.q1_2(frameClock);
            r0.y0_2 clockState = newClock.b;
            synchronized (clockState.a) {
                clockState.d = false;
                fr.s_2 unit = fr.s_2.a;
            }
            wrappedClock = newClock;
        }
        tr.d0_2 createdElementRef = new tr.d0_2();
        e1.j_2 contextElement = context.N(e1.j_2.a_2.a);
        // createdElementRef holds the element only when this method created it, so its contents
        // record which case occurred.
        if (contextElement == null) {
            contextElement = new DefaultContextElement();
            createdElementRef.a = contextElement;
        }
        jr.f_2 rootContext = context.b(wrappedClock == null ? emptyContext : wrappedClock).b(contextElement);
        r0.e2_2 recomposer = new r0.e2_2(rootContext);
        recomposer.E();
        is.f_2 scope = ds.i0_2.a(rootContext);
        LifecycleOwner owner = androidx.lifecycle.g1_2.a(view);
        Lifecycle lifecycle = owner != null ? owner.getLifecycle() : null;
        if (lifecycle == null) {
            throw new IllegalStateException(("ViewTreeLifecycleOwner not found from " + view).toString());
        }
        view.addOnAttachStateChangeListener(new RootAttachStateListener(view, recomposer));
        lifecycle.a(new RootLifecycleObserver(scope, wrappedClock, recomposer, createdElementRef, view));
        return recomposer;
    }
}

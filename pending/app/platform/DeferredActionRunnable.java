/*
 * Runs one deferred step on a target object with one argument, and the integer kind picks the step
 * inside run. Each case casts target and argument to the types that case expects, so pairing a
 * kind with the wrong objects fails with ClassCastException. The cases reach into Android UI,
 * fragment, audio, DRM, surface, media session, WorkManager, camera and transport code. Some
 * finish their work inline, and others hand it on to a handler, a future or a latch.
 */
package app.platform;

import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Surface;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import sk.h_2$a;

/** Runs one of several deferred actions, chosen by {@link #kind}, on {@link #target} with {@link #argument}. */
public final class DeferredActionRunnable implements Runnable {
    /**
     * Per-action argument whose type depends on kind; case 17 ignores it.
     */
    public final Object argument;
    /**
     * Selects the branch in run; kinds without a case of their own, including 5 and 10, fall
     * through to the camera preview branch.
     */
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts target and argument for kind 7 and passes the payload to the dispatcher's listener b
     * after the lock round-trip.
     */
    private final void dispatchCompletion() {
        p5.o_2.a_2 eventDispatcher = (p5.o_2.a_2) this.target;
        e5.g_2 payload = (e5.g_2) this.argument;
        // getClass throws NullPointerException here if the target is null, before the lock is
        // taken.
        eventDispatcher.getClass();
        // Empty lock acquisition publishes the payload's state to this thread.
        synchronized (payload) {
        }
        p5.o_2 listener = eventDispatcher.b;
        int ignored = a5.k0_2.a_5;
        listener.b(payload);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.platform.b_2.k_2.a((androidx.compose.ui.platform.b_2) this.target, (LongSparseArray) this.argument);
                break;
            // Removes the operation from both collections b and c of the controller.
            case 1:
                androidx.fragment.app.p0_2 effectsController = (androidx.fragment.app.p0_2) this.target;
                androidx.fragment.app.p0_2.b_2 operation = (androidx.fragment.app.p0_2.b_2) this.argument;
                tr.m_2.f(effectsController, "this$0");
                tr.m_2.f(operation, "$operation");
                effectsController.b.remove(operation);
                effectsController.c.remove(operation);
                break;
            case 2:
                androidx.media3.exoplayer.audio.c_2.a_2 dispatcher = (androidx.media3.exoplayer.audio.c_2.a_2) this.target;
                String text = (String) this.argument;
                dispatcher.getClass();
                int sdkValue = a5.k0_2.a_5;
                dispatcher.b.n(text);
                break;
            // Moves the track configuration onto the audio dispatcher's handler thread inside a
            // new runnable of kind 3; if the dispatcher has no handler, the event is dropped.
            case 3:
                AudioSink.b_2 sinkListener = (AudioSink.b_2) this.target;
                AudioSink.a_2 trackConfig = (AudioSink.a_2) this.argument;
                Object audioSinkStatic = DefaultAudioSink.l0;
                androidx.media3.exoplayer.audio.c_2.a_2 audioDispatcher = ((androidx.media3.exoplayer.audio.g_2.b_2) sinkListener).this$0.h1;
                Handler handler = audioDispatcher.a;
                if (handler != null) {
                    handler.post(new androidx.fragment.app.b_2(audioDispatcher, 3, trackConfig));
                }
                break;
            case 4:
                androidx.media3.exoplayer.drm.b_2.a_2 drmEvent = (androidx.media3.exoplayer.drm.b_2.a_2) this.target;
                ((androidx.media3.exoplayer.drm.b_2) this.argument).n0(drmEvent.a, drmEvent.b);
                break;
            // E runs on the provider's i before the sink's c is called, and that order is kept.
            case 6:
                p5.c_2 provider = (p5.c_2) this.target;
                p5.p_2 sink = (p5.p_2) this.argument;
                tr.l_2.E(provider.i);
                sink.c();
                break;
            case 7:
                dispatchCompletion();
                break;
            // Swaps in a surface built on the new texture: both fields are updated and each
            // listener in a receives the new surface before the old texture and surface are
            // released, so listeners have switched before the old objects go away.
            case 8:
                q5.j_2 renderer = (q5.j_2) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.argument;
                SurfaceTexture oldTexture = renderer.H;
                Surface oldSurface = renderer.I;
                Surface newSurface = new Surface(newTexture);
                renderer.H = newTexture;
                renderer.I = newSurface;
                for (q5.j_2.b_2 listener : renderer.a) {
                    listener.l(newSurface);
                }
                // Either old object may be null; each is released only if present.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            // Cancels each non-null pending future without interrupting it, but only when the
            // aggregate's a is a qj.a_2.b_2; otherwise nothing happens.
            case 9:
                qj.a_2 aggregate = (qj.q_2) this.target;
                List futures = (List) this.argument;
                int sessionStatic = androidx.media3.session.c2_2.P;
                if (aggregate.a instanceof qj.a_2.b_2) {
                    for (int index = 0; index < futures.size(); index++) {
                        qj.n_2 pending = (qj.n_2) futures.get(index);
                        if (pending != null) {
                            pending.cancel(false);
                        }
                    }
                }
                break;
            // Connects a player to the session in order: the player becomes connector.s, gets a
            // new listener kept in connector.u, and is handed to the session through i.K; then the
            // compat session is activated and each of its c listeners is notified.
            case 11:
                androidx.media3.session.t2_2 connector = (androidx.media3.session.t2_2) this.target;
                androidx.media3.session.l4_2 player = (androidx.media3.session.l4_2) this.argument;
                androidx.media3.session.f3_2 sessionImpl = connector.h;
                connector.s = player;
                androidx.media3.session.t2_2.e_2 playerListener = new androidx.media3.session.t2_2.e_2(connector, player);
                player.A(playerListener);
                connector.u = playerListener;
                // A RemoteException from the remote call is only logged, so the rest of the setup
                // still runs; the second remote update below is handled the same way.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    sessionImpl.i.K(0, null, player);
                } catch (RemoteException e) {
                    a5.n_2.e("Exception in using media1 API", e);
                }
                MediaSessionCompat sessionCompat = sessionImpl.k;
                sessionCompat.a.a.setActive(true);
                for (MediaSessionCompat.g_2 activeListener : sessionCompat.c) {
                    activeListener.a();
                }
                // After activation, R0() is stored in r and the result of t() is wrapped and
                // passed to e.
                connector.r = player.R0();
                x4.x_2.a_2 commands = player.t();
                connector.c.a(false, false);
                connector.e(new k1.a0_2(commands, 9));
                l1.m_2 stateUpdate = new l1.m_2(connector, 11);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    stateUpdate.d(connector.h.i, 0);
                } catch (RemoteException e) {
                    a5.n_2.e("Exception in using media1 API", e);
                }
                break;
            // Completes the argument future on this thread with the connector's s() result.
            case 12:
                androidx.media3.session.t2_2 sessionConnector = (androidx.media3.session.t2_2) this.target;
                qj.q_2 resultFuture = (qj.q_2) this.argument;
                int connectorStatic = androidx.media3.session.t2_2.C;
                resultFuture.m(sessionConnector.s());
                break;
            // Releases the controller tied to releaseTarget. Its pending future is removed from g;
            // if cancel fails because the future already finished, the controller is fetched from
            // it and released with a(). Every path ends with releaseTarget.a.v cleared, including
            // when fetching fails.
            case 13:
                androidx.media3.session.m2_2 controllerHolder = (androidx.media3.session.m2_2) this.target;
                androidx.media3.session.p2_2 releaseTarget = (androidx.media3.session.p2_2) this.argument;
                int controllerStatic = androidx.media3.session.h3_2.I;
                Future pendingFuture = (qj.n_2) controllerHolder.g.remove(releaseTarget);
                // A null future means nothing was pending, and a successful cancel means no
                // controller was ever produced, so neither case needs a release.
                if (pendingFuture != null && !pendingFuture.cancel(false)) {
                    androidx.media3.session.v_2 mediaController;
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        mediaController = (androidx.media3.session.v_2) qj.j_2.j(pendingFuture);
                    } catch (CancellationException | ExecutionException e) {
                        a5.n_2.i("MediaController future failed (so we couldn't release it)", e);
                        releaseTarget.a.v = null;
                        break;
                    }
                    mediaController.a();
                }
                releaseTarget.a.v = null;
                break;
            case 14:
                h7.p_2 database = (h7.p_2) this.target;
                String sql = (String) this.argument;
                tr.m_2.f(database, "this$0");
                tr.m_2.f(sql, "$sql");
                throw null;
            case 15:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                qj.n_2 innerFuture = (qj.n_2) this.argument;
                tr.m_2.f(worker, "this$0");
                tr.m_2.f(innerFuture, "$innerFuture");
                synchronized (worker.B) {
                    if (worker.H) {
                        k8.c_2<androidx.work.d_2.a_2> outerFuture = worker.I;
                        tr.m_2.e(outerFuture, "future");
                        int workerStatic = m8.a_2.a;
                        outerFuture.j(new androidx.work.d_2.a_2.b_2());
                    } else {
                        worker.I.l(innerFuture);
                    }
                    fr.s_2 unit = fr.s_2.a;
                }
                break;
            // When yf.a_2.b reports true for ff.i the work is skipped; any Throwable from ff.j_2.a
            // goes to yf.a_2.a instead of escaping run.
            case 16:
                ff.a_2 appIdPair = (ff.a_2) this.target;
                ff.u_2 appEvents = (ff.u_2) this.argument;
                String queueStatic = ff.i.a;
                if (yf.a_2.b(ff.i.class)) {
                    break;
                }
                try {
                    tr.m_2.f(appIdPair, "$accessTokenAppId");
                    tr.m_2.f(appEvents, "$appEvents");
                    ff.j_2.a(appIdPair, appEvents);
                } catch (Throwable th) {
                    yf.a_2.a(ff.i.class, th);
                }
                break;
            // Only the target is used.
            case 17:
                tf.q_2.b_2 successCallback = (tf.q_2.b_2) this.target;
                tf.q_2 instance = tf.q_2.a;
                successCallback.onSuccess();
                break;
            // The entry's key receives the event; its value is not used.
            case 18:
                Map.Entry entry = (Map.Entry) this.target;
                ol.a_2 event = (ol.a_2) this.argument;
                ((ol.b_2) entry.getKey()).a(event);
                break;
            case 19:
                Callable callable = (Callable) this.target;
                sk.h_2.b_2 resultSink = (sk.h_2.b_2) this.argument;
                // A value from call goes to y and an Exception goes to z; an Error is not caught
                // and leaves run.
                try {
                    Object result = callable.call();
                    ((h_2$a) resultSink).this$0.y(result);
                } catch (Exception e) {
                    ((h_2$a) resultSink).this$0.z(e);
                }
                break;
            case 20:
                dl.c_2 sender = (dl.c_2) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                sender.getClass();
                // Only a qg.u_2 transport gets a send at priority HIGHEST. SQLException is
                // swallowed, so countDown still runs and threads waiting on the latch are
                // released.
                try {
                    ng.h_2<zk.f0_2> transport = sender.h;
                    ng.e_2 priority = ng.e_2.HIGHEST;
                    if (transport instanceof qg.u_2) {
                        qg.j_2 transportContext = ((qg.u_2) transport).a.e(priority);
                        qg.w_2.a().d.a(transportContext, 1);
                    } else if (Log.isLoggable(ug.a_2.b("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (SQLException e) {
                }
                latch.countDown();
                break;
            // Any kind without its own case lands here; a one-shot preview callback is armed with
            // previewTarget only when a camera exists and flag e is set.
            default:
                do_.c_2 cameraTask = (do_.c_2) this.target;
                do_.k_2 previewTarget = (do_.k_2) this.argument;
                do_.d_2 cameraManager = cameraTask.c;
                Camera camera = cameraManager.a;
                if (camera != null && cameraManager.e) {
                    do_.d_2.a_2 previewCallback = cameraManager.l;
                    // The target is stored on the shared callback l before registration, so the
                    // next preview frame sees it.
                    previewCallback.a = previewTarget;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
                break;
        }
    }
}

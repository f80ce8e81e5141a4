/*
 * Runs one deferred action, chosen by kind, against a single target object, so many small
 * callbacks can share one Runnable class. The constructor stores the pair, and run switches on
 * kind and casts target to the type that branch expects. A caller must therefore pass a matching
 * pair, or the cast fails with ClassCastException when the task runs. Any kind outside 0 to 16
 * falls to the default branch, which casts target to the dots indicator type. Two branches move
 * their bodies into private helpers that read the same target field, and no other state is shared.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.s0_2;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.session.g4_2;
import androidx.media3.session.h3_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.q4_2;
import androidx.media3.session.s2_2;
import androidx.media3.session.t2_2;

import app.common.AppLogger;

import com.quavelio.R;
import com.quavelio.ui.components.surroundCardView.SurroundCardView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.IOException;
import java.util.List;

import bindingbase.BindingRoot;
import app.ui.binding.ScannerBinding;
import messages.ErrorMessage;
import pushsupport.ProxyInitializer;
import pushsupport.PushPreferences;
import pushsupport.RetentionListener;
import rendering.TextureSurfaceHolder;
import rpc.MessengerClient;
import rpc.RpcClient;
import runtime.NullChecks;
import safety.CrashGuard;
import tasks.ResultTask;
import tasks.ResultTasks;
import tracking.Tracker;
import video.DirectExecutor;
import views.ViewExtensions;
import webplayer.PlayerWebView;

import galteren.QrScannerFragment;

/**
 * Both fields are final and set only in the constructor, so one instance performs the same action
 * on the same object every time it runs.
 */
public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run: each value from 0 to 16 has its own case, and every other value
     * uses the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match what that branch casts to.
     */
    public final Object target;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DrawReporter.flush((DrawReporter) target);
                return;
            case 1: {
                androidx.compose.ui.platform.a_2 composeView = (androidx.compose.ui.platform.a_2) target;
                // The flag is cleared before the check below, so it is reset even when that check
                // throws.
                composeView.T0 = false;
                MotionEvent event = composeView.N0;
                NullChecks.checkValue(event);
                // The stored event must be a hover exit (masked action 10); any other action means
                // it was not cleared, and the branch throws instead of dispatching it.
                if (event.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                composeView.R(event);
                return;
            }
            case 2: {
                DefaultDrmSessionManager.c_2 reference = (DefaultDrmSessionManager.c_2) target;
                // The c flag makes this release happen at most once: a second run finds it true
                // and does nothing, so the session is released and the reference is removed from
                // the owner's n collection only once.
                if (!reference.c) {
                    DrmSession session = reference.b;
                    // b may be null, in which case only the removal and the flag update run.
                    if (session != null) {
                        session.e(reference.a);
                    }
                    reference.this$0.n.remove(reference);
                    reference.c = true;
                }
                return;
            }
            case 3: {
                TextureSurfaceHolder holder = (TextureSurfaceHolder) target;
                Surface surface = holder.surface;
                // Listeners hear about the release only when a surface exists, and they hear
                // before either object is released.
                if (surface != null) {
                    for (TextureSurfaceHolder.Listener listener : holder.listeners) {
                        listener.onSurfaceRelease();
                    }
                }
                SurfaceTexture texture = holder.texture;
                // Each object is released only if present, so a holder with nothing attached
                // passes through without error.
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a repeated run a no-op, because the checks above then
                // find nothing to release or announce.
                holder.texture = null;
                holder.surface = null;
                return;
            }
            case 4:
                ((androidx.media3.session.v_2) target).a();
                return;
            case 5:
                syncState();
                return;
            case 6:
                checkLock();
                return;
            case 7:
                s0_2.o(target);
                NullChecks.checkParameter(null, "this$0");
                throw null;
            case 8:
                androidx.work.impl.background.systemalarm.c_2.d((androidx.work.impl.background.systemalarm.c_2) target);
                return;
            case 9: {
                SurroundCardView cardView = (SurroundCardView) target;
                int cardValue = SurroundCardView.DEFAULT_VALUE;
                NullChecks.checkParameter(cardView, "this$0");
                cardView.refresh(true, false);
                return;
            }
            case 10: {
                QrScannerFragment fragment = (QrScannerFragment) target;
                int fragmentValue = QrScannerFragment.DEFAULT_VALUE;
                NullChecks.checkParameter(fragment, "this$0");
                fragment.setScanMode(2);
                DecoratedBarcodeView barcodeView = fragment.barcodeView;
                // A null barcodeView ends the branch through throwUninitialized before any view
                // work, and the same check repeats on the second read of the field.
                if (barcodeView == null) {
                    NullChecks.throwUninitialized("barcodeView");
                    throw null;
                }
                barcodeView.c();
                View scannerView = fragment.barcodeView;
                if (scannerView == null) {
                    NullChecks.throwUninitialized("barcodeView");
                    throw null;
                }
                scannerView.setAlpha(1.0F);
                BindingRoot binding = fragment.binding;
                // The binding must be non-null and a ScannerBinding, or the progress bar lookup
                // fails.
                NullChecks.checkValue(binding);
                ProgressBar progressBar = ((ScannerBinding) binding).progressBar;
                NullChecks.checkExpression(progressBar, "progressBar");
                ViewExtensions.hide(progressBar);
                String message = fragment.getString(R.string.qr_code_invalid);
                NullChecks.checkExpression(message, "getString(...)");
                fragment.showMessage(new ErrorMessage(message));
                return;
            }
            case 11: {
                Tracker tracker = (Tracker) target;
                // Processing is skipped when CrashGuard reports Tracker as crashing; otherwise any
                // Throwable from the null check or from process goes to CrashGuard.handle instead
                // of escaping the runnable.
                if (!CrashGuard.isCrashing(Tracker.class)) {
                    try {
                        NullChecks.checkParameter(tracker, "this$0");
                        tracker.process();
                    } catch (Throwable error) {
                        CrashGuard.handle(Tracker.class, error);
                    }
                }
                return;
            }
            case 12:
                View view = (View) target;
                // Focus is requested at once, while the o_2 task is posted to the view's queue, so
                // it runs on a later pass rather than inside this call.
                view.requestFocus();
                view.post(new com.google.android.material.internal.o_2(0, view, false));
                return;
            case 13:
                com.google.android.material.textfield.m_2 endIconDelegate = (com.google.android.material.textfield.m_2) target;
                // The popup state is read once and that same value is passed to t and stored in m,
                // so the two cannot disagree.
                boolean popupShowing = endIconDelegate.h.isPopupShowing();
                endIconDelegate.t(popupShowing);
                endIconDelegate.m = popupShowing;
                return;
            case 14:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) target;
                Object lock = com.google.firebase.installations.a_2.m;
                installations.c(false);
                return;
            case 15:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Context context = firebaseMessaging.c;
                // Proxy setup runs on every execution; the retention preference is only considered
                // on API 29 and above.
                ProxyInitializer.initialize(context);
                boolean proxyRetention = firebaseMessaging.g();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = PushPreferences.open(context);
                    // A request goes out only when no value is stored yet or the stored value
                    // differs from g. For example, stored false and g returning true is a mismatch
                    // and sends; an unchanged setting sends nothing.
                    if (!preferences.contains("proxy_retention")
                            || preferences.getBoolean("proxy_retention", false) != proxyRetention) {
                        RpcClient rpcClient = firebaseMessaging.d.c;
                        ResultTask task;
                        // Below version 241100000 nothing is sent, and a task already failed with
                        // SERVICE_NOT_AVAILABLE is used instead.
                        if (rpcClient.versionSource.version() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", proxyRetention);
                            // Sends message code 4 carrying the retention flag through the
                            // messenger client for the RPC client's context.
                            task = MessengerClient.get(rpcClient.context).send(4, bundle);
                        } else {
                            task = ResultTasks.failed(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Only a success listener is attached, on DirectExecutor(4), so a failed
                        // task, including the unavailable-service case, never reaches
                        // RetentionListener.
                        task.addOnSuccess(new DirectExecutor(4), new RetentionListener(context, proxyRetention));
                    }
                }
                // g is read again here, and e runs only when it reports true.
                if (firebaseMessaging.g()) {
                    firebaseMessaging.e();
                }
                return;
            case 16: {
                WebView webView = (PlayerWebView) target;
                int webValue = PlayerWebView.DEFAULT_VALUE;
                NullChecks.checkParameter(webView, "this$0");
                // Calls the page's pauseVideo function through a javascript: URL, so the loaded
                // page must define it; loadUrl returns no result.
                webView.loadUrl("javascript:pauseVideo()");
                return;
            }
            default: {
                // Every unmatched kind lands here, so a wrong kind paired with another target type
                // fails at this cast.
                com.tbuonomo.viewpagerdotsindicator.a_2 indicator = (com.tbuonomo.viewpagerdotsindicator.a_2) target;
                NullChecks.checkParameter(indicator, "$baseDotsIndicator");
                indicator.d();
                return;
            }
        }
    }

    /**
     * Sends the player's current timeline to each connected controller and to the legacy interface
     * unless x is set, then always calls w unless x caused an early return.
     */
    private final void syncState() {
        t2_2 session = (t2_2) target;
        // x is read under the lock in a, but the rest of the method runs outside it, so it may
        // change after this check.
        synchronized (session.a) {
            if (session.x) {
                return;
            }
        }
        q4_2 currentTimeline = session.s.T0();
        // The broadcast is skipped while handler c still has message 1 queued, or when g4_2.a
        // rejects the timeline against r.c; w still runs in both cases.
        if (!session.c.hasMessages(1) && g4_2.a(currentTimeline, session.r.c)) {
            androidx.media3.session.e_2<IBinder> connectedControllers = session.g.j;
            List controllers = connectedControllers.e();
            for (int i = 0; i < controllers.size(); i++) {
                p2_2.d_2 controller = (p2_2.d_2) controllers.get(i);
                // Commands 16 and 17 are looked up per controller, so the s2_2 task sent to each
                // controller reflects only that controller's available commands.
                boolean firstCommandAvailable = connectedControllers.i(16, controller);
                boolean secondCommandAvailable = connectedControllers.i(17, controller);
                session.d(controller, new s2_2(currentTimeline, firstCommandAvailable, secondCommandAvailable, controller));
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                session.h.i.H(0, currentTimeline, true, true, 0);
            } catch (RemoteException error) {
                // A RemoteException from the legacy call is logged and not rethrown, so w still
                // runs afterwards.
                AppLogger.error("Exception in using media1 API", error);
            }
        }
        session.w();
    }

    private final void checkLock() {
        // Takes and immediately releases the monitor on a, so the call blocks until any thread
        // holding it leaves; nothing is read or written.
        synchronized (((h3_2) target).a) {
        }
    }

    /**
     * Parameters come as target then kind, the reverse of the field order.
     */
    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Packs unrelated deferred jobs into one Runnable: the constructor stores a kind and three
 * arguments, and run casts the arguments to the types that kind expects and performs its job.
 * Among the jobs are completing a future after a side task, forwarding audio and DRM events,
 * dispatching a media key event, spinning an icon, refreshing gatekeeper settings and handling an
 * intent for a service.
 */
package app.common;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.media3.session.f3_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.x2_2;

import java.util.List;

import org.json.JSONObject;

import app.onboarding.smartgoals.SmartGoalsAdapter;
import app.onboarding.smartgoals.SmartGoalsAdapter.RotationListener;
import dbquery.InterceptedDatabase;
import dbquery.QueryInterceptorProgram;
import decoder.DecoderEvaluation;
import futures.BaseFuture;
import futures.SettableResultFuture;
import gatekeepers.AppGateKeepers;
import service.IntentTaskService;
import sqlite.SqlQuery;
import tasks.TaskCompletion;
import v4.SessionUsers;

/** Runs one of several tasks, chosen by {@code kind}, on the captured arguments. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; a value with no case of its own, such as 3, falls to the intent job
     * in default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SettableResultFuture future = (SettableResultFuture) this.first;
                Runnable task = (Runnable) this.second;
                Object result = this.third;
                try {
                    // A cancelled future skips the task. Otherwise the task runs first, and the
                    // future then takes the preset third argument as its value. A throw from
                    // either step fails the future instead.
                    if (!(future.value instanceof BaseFuture.Cancelled)) {
                        task.run();
                        future.set(result);
                    }
                } catch (Throwable th) {
                    future.setException(th);
                }
                return;
            case 1:
                androidx.media3.exoplayer.audio.c_2.a_2 audioListener = (androidx.media3.exoplayer.audio.c_2.a_2) this.first;
                androidx.media3.common.a_2 format = (androidx.media3.common.a_2) this.second;
                DecoderEvaluation evaluation = (DecoderEvaluation) this.third;
                int sdkLevel = PlatformInfo.sdkLevel;
                // The renderer comes from the listener's b field; F is called before m, which
                // receives the format and the decoder evaluation.
                androidx.media3.exoplayer.audio.c_2 audioRenderer = audioListener.b;
                audioRenderer.F();
                audioRenderer.m(format, evaluation);
                return;
            case 2:
                androidx.media3.exoplayer.drm.b_2.a_2 drmTarget = (androidx.media3.exoplayer.drm.b_2.a_2) this.first;
                androidx.media3.exoplayer.drm.b_2 drmListener = (androidx.media3.exoplayer.drm.b_2) this.second;
                Exception error = (Exception) this.third;
                // Forwards the target's a and b fields, together with the exception, to the
                // listener's u0.
                drmListener.u0(drmTarget.a, drmTarget.b, error);
                return;
            case 4:
                t2_2.c_2 callback = (t2_2.c_2) this.first;
                p2_2.d_2 controller = (p2_2.d_2) this.second;
                KeyEvent keyEvent = (KeyEvent) this.third;
                t2_2 stub = callback.this$0;
                if (stub.k(controller)) {
                    stub.a(keyEvent, false);
                } else {
                    SessionUsers.RemoteUser remoteUser = controller.a;
                    f3_2 session = stub.h;
                    session.I(1, remoteUser, new x2_2(session, 0));
                }
                // Cleared on both paths, after the event has been handled.
                callback.a = null;
                return;
            case 5:
                InterceptedDatabase database = (InterceptedDatabase) this.first;
                SqlQuery query = (SqlQuery) this.second;
                QueryInterceptorProgram program = (QueryInterceptorProgram) this.third;
                query.getSql();
                throw null;
            case 6:
                InterceptedDatabase sqlDatabase = (InterceptedDatabase) this.first;
                String sql = (String) this.second;
                List inputArguments = (List) this.third;
                throw null;
            case 7:
                SmartGoalsAdapter adapter = (SmartGoalsAdapter) this.first;
                View icon = (ImageView) this.second;
                Animator.AnimatorListener rotationListener = (RotationListener) this.third;
                // Flipping the flag first makes each run turn the other way: starting from false,
                // the first run spins to -360 degrees and the next to 360.
                adapter.reverseRotation = !adapter.reverseRotation;
                ViewPropertyAnimator animator = icon.animate();
                if (animator != null) {
                    // The listener is detached before the rotation is reset, and it is attached
                    // again only for the new animation.
                    animator.setListener(null);
                }
                icon.setRotation(0.0F);
                ViewPropertyAnimator animator1 = icon.animate();
                if (animator1 != null) {
                    // Goes from 0 to plus or minus 360 over 3000 ms, eased in and out: one full
                    // turn that ends at the starting angle.
                    ViewPropertyAnimator animator2 = animator1.rotation(adapter.reverseRotation ? -360.0F : 360.0F);
                    if (animator2 != null) {
                        ViewPropertyAnimator animator3 = animator2.setDuration(3000L);
                        if (animator3 != null) {
                            ViewPropertyAnimator animator4 = animator3.setInterpolator(new AccelerateDecelerateInterpolator());
                            if (animator4 != null) {
                                ViewPropertyAnimator animator5 = animator4.setListener(rotationListener);
                                if (animator5 != null) {
                                    animator5.start();
                                }
                            }
                        }
                    }
                }
                return;
            case 8:
                String applicationId = (String) this.first;
                Context context = (Context) this.second;
                String gateKeepersKey = (String) this.third;
                AppGateKeepers gateKeepers = AppGateKeepers.INSTANCE;
                JSONObject gateKeepersJson = AppGateKeepers.fetchGateKeepers();
                // An empty response leaves the parsed settings, the cached JSON and lastFetchTime
                // unchanged.
                if (gateKeepersJson.length() != 0) {
                    AppGateKeepers.parseAppGateKeepers(applicationId, gateKeepersJson);
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                            .putString(gateKeepersKey, gateKeepersJson.toString()).apply();
                    AppGateKeepers.lastFetchTime = System.currentTimeMillis();
                }
                // Runs on both paths, so waiting callbacks are served and the loading flag is
                // cleared even when the fetch returned nothing.
                AppGateKeepers.pollCallbacks();
                AppGateKeepers.isLoading.set(false);
                return;
            default:
                IntentTaskService intentService = (IntentTaskService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletion completion = (TaskCompletion) this.third;
                int counter = IntentTaskService.counter;
                try {
                    intentService.handleIntent(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
        }
    }

    /**
     * Arguments are stored in order. Their types must match the casts for the chosen kind in run,
     * or run fails with ClassCastException.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}

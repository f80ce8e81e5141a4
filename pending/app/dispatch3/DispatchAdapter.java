/*
 * Adapts one stored target object to many callback interfaces. Every method casts that target to
 * the type it needs and forwards its arguments, so an instance only works for the interface it was
 * built for. The integer variant is read only by invoke and k, where it picks among forwardings
 * that share one signature. The m method evaluates a piecewise power and linear curve from a
 * Params target, and encode turns a session event into bytes.
 */
package app.dispatch3;

import androidx.media3.common.Metadata;
import androidx.media3.session.c2_2;
import androidx.media3.session.d4_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.w3_2;

import cm.y_2;

import com.facebook.FacebookException;

import mediasession.callbacks.d0_2;
import mediasession.callbacks.m0_2;
import mediasession.callbacks.y0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import nj.g0_2;

import x4.e0_2;
import x4.x_2;

import xk.o0_2;

public final class DispatchAdapter implements Curve, a5.m_2.a_2, m0_2.a_2, androidx.media3.exoplayer.source.l_2.a_2, n5.h_2.h_3.a_2,
        qj.d_2, d4_2.e_2, tf.m_2.a_2, yg.a_2.a_3, ii.a_2, ng.g_2, com.google.firebase.storage.p_2.a_2 {
    /**
     * Selects the branch in invoke and k; every other method ignores it.
     */
    public final int variant;
    /**
     * Pairing it with the wrong method makes that method's cast fail with ClassCastException.
     */
    public final Object target;

    public DispatchAdapter(Object obj, int i2) {
        this.variant = i2;
        this.target = obj;
    }

    @Override
    public final qj.n_2 apply(Object obj) {
        return c2_2.l((c2_2) this.target, (androidx.media3.session.s_2) obj);
    }

    /**
     * Builds an immutable list with one entry per track in the group, carrying the track index and
     * iArr at that index. iArr must hold at least trackGroup.a values; a group of 3 tracks yields
     * entries for indices 0, 1 and 2.
     */
    @Override
    public final com.google.common.collect.k_2 d(int i2, e0_2 trackGroup, int[] iArr) {
        n5.h_2.d_2 parameters = (n5.h_2.d_2) this.target;
        g0_2<Integer> ordering = n5.h_2.j;
        com.google.common.collect.f_2.b_2 empty = com.google.common.collect.f_2.b;
        com.google.common.collect.f_2.a_2 builder = new com.google.common.collect.f_2.a_2<>();
        for (int i3 = 0; i3 < trackGroup.a; i3++) {
            builder.c(new n5.h_2.b_2(i2, trackGroup, i3, parameters, iArr[i3]));
        }
        return builder.i();
    }

    /**
     * Passes the storage task to com.google.firebase.storage.o_2.c.b before notifying the
     * listener, which gets no arguments; the snapshot is not used.
     */
    @Override
    public final void e(Object obj, com.google.firebase.storage.n_2.a_2 snapshot) {
        com.google.firebase.storage.n_2 storageTask = (com.google.firebase.storage.n_2) this.target;
        ii.b_2 listener = (ii.b_2) obj;
        HashMap<Integer, HashSet<Integer>> hashMap = com.google.firebase.storage.n_2.j;
        storageTask.getClass();
        com.google.firebase.storage.o_2.c.b(storageTask);
        listener.a();
    }

    @Override
    public final Object execute() {
        return ((xg.c_2) this.target).b();
    }

    /**
     * Variants 1, 2 and 3 deliver a value to an x_2.c_2 listener; any other variant, 0 included,
     * calls k0 on an f5.b_2.
     */
    @Override
    public final void invoke(Object obj) {
        int i2 = this.variant;
        Object obj2 = this.target;
        switch (i2) {
            case 1:
                y0_2 playbackInfo = (y0_2) obj2;
                x_2.c_2 listener = (x_2.c_2) obj;
                int i3 = d0_2.f0;
                listener.v0(playbackInfo.k());
                break;
            case 2:
                d0_2 player = (d0_2) obj2;
                ((x_2.c_2) obj).f0(player.J);
                break;
            case 3:
                Metadata metadata = (Metadata) obj2;
                ((x_2.c_2) obj).u(metadata);
                break;
            default:
                ((f5.b_2) obj).k0();
                break;
        }
    }

    /**
     * Acts only when z is true. It writes the report through vf.g_2.f, keyed by its field a, only
     * if fields b and c are both set, and any exception from building or writing it is dropped.
     */
    @Override
    public final void j(boolean z) {
        String finalUrl = (String) this.target;
        int i2 = FacebookException.a;
        if (z) {
            try {
                zf.a_2 reportData = new zf.a_2(finalUrl);
                if (reportData.b != null && reportData.c != null) {
                    vf.g_2.f(reportData.a, reportData.toString());
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Variant 9 hands the target media item to sessionTarget.n as a one-element immutable list;
     * any other variant delegates to d4_2.j2 with the target as the nested handler.
     */
    @Override
    public final Object k(t2_2 sessionTarget, p2_2.d_2 controllerInfo, int i2) {
        switch (this.variant) {
            case 9: {
                x4.r_2 mediaItem = (x4.r_2) this.target;
                int i3 = d4_2.n;
                return sessionTarget.n(controllerInfo, com.google.common.collect.f_2.x(mediaItem));
            }
            default:
                return d4_2.j2(sessionTarget, controllerInfo, i2, (d4_2.e_2) this.target, new w3_2(controllerInfo, i2));
        }
    }

    /**
     * For d2 at or above e the result is f + (b*d2 + c)^a, otherwise d*d2 + g. With a=2, b=1, c=0,
     * f=0, e=1: m(3)=9; with d=0.5, g=0.1: m(0.5)=0.35.
     */
    @Override // app.dispatch3.Curve
    public final double m(double d2) {
        double pow;
        Params params = (Params) this.target;
        double d3 = params.b;
        if (d2 >= params.e) {
            pow = params.f + Math.pow((d2 * d3) + params.c, params.a);
        } else {
            pow = (params.d * d2) + params.g;
        }
        return pow;
    }

    /**
     * Ignores the task and counts the target latch down once, so a thread awaiting it is released
     * when the count reaches zero.
     */
    @Override
    public final Object p(ii.g_2 task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = o0_2.a;
        latch.countDown();
        return null;
    }

    // Serializes a session event to UTF-8 bytes for transport.
    public final Object encode(Object obj) {
        cm.k_2 eventLogger = (cm.k_2) this.target;
        cm.x_2 event = (cm.x_2) obj;
        eventLogger.getClass();
        y_2.a.getClass();
        String encoded = y_2.b.a(event);
        // The Kotlin null checks throw if the encoder returns null.
        Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        byte[] bytes = encoded.getBytes(bs.a_2.b);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}

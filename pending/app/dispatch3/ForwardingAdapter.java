/*
 * Adapts one stored target to many callback interfaces by casting it and forwarding. Only invoke
 * reads the variant field. The other methods each serve one interface: a scroll listener that
 * pages in more points, a refresh-rate reader that derives frame timing, a command-set updater for
 * a session connection, and a simpler power and linear curve. Several methods ignore some of their
 * arguments and use only the target.
 */
package app.dispatch3;

import app.common.k0_2;

import android.view.Display;

import androidx.core.widget.NestedScrollView;
import androidx.media3.common.PlaybackException;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.d4_2;
import androidx.media3.session.f1_2;
import androidx.media3.session.l4_2;
import androidx.media3.session.o1_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.x1_2;

import com.quavelio.R;
import com.quavelio.ui.points.view.PointsFragment;

import app.logging.Logger;
import app.rewards.PointsEarnedFragment;
import app.util.FormatUtilsKt;

import mediasession.callbacks.d0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import x4.g0_2;
import x4.x_2;

public final class ForwardingAdapter implements Curve, a5.m_2.a_2, p5.i.c_2.a_2, a5.m_2.b_2, x1_2.a_2, d4_2.e_2, d4_2.b_2, w9.e_2,
        NestedScrollView.d_2, u3.b_2, rl.a_2.a_3, com.google.firebase.storage.p_2.a_2, EventListener.Factory {
    /**
     * Read only by invoke, which switches on it.
     */
    public final int variant;
    public final Object target;

    public ForwardingAdapter(Object obj, int i2) {
        this.variant = i2;
        this.target = obj;
    }

    /**
     * Reads the provider's current value and stores it in the proxy's field b.
     */
    @Override
    public final void a(rl.b_2 provider) {
        uk.b_2 proxy = (uk.b_2) this.target;
        proxy.getClass();
        uk.a_2 value = (uk.a_2) provider.get();
        proxy.b.set(value);
    }

    /**
     * i2 is the vertical scroll offset.
     */
    @Override
    public final void b(NestedScrollView v, int i2) {
        PointsFragment pointsFragment = (PointsFragment) this.target;
        zr.h_2<Object>[] delegatedProperties = PointsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(pointsFragment, "this$0");
        Intrinsics.checkNotNullParameter(v, "v");
        // Load the next page once the list is scrolled to the bottom.
        if (i2 >= v.getChildAt(0).getHeight() - v.getHeight()) {
            Logger.INSTANCE.log("PointsFragment", "onScrollChange reached bottom");
            // Skips the request while a load or refresh is in progress, so repeated scroll events
            // at the bottom do not queue duplicate pages.
            if (pointsFragment.isLoading || pointsFragment.isRefreshing) {
                return;
            }
            // The flag is set before the request so that later scroll events return early. The
            // page counter moves first, so the request asks for the next page.
            pointsFragment.isLoading = true;
            pointsFragment.page++;
            pointsFragment.getViewModel().loadPoints(pointsFragment.page, pointsFragment.pageSize);
        }
    }

    /**
     * Derives the frame period in nanoseconds and a threshold at 80% of it. At 60 Hz, k =
     * 16,666,666 and l = 13,333,333 because of integer truncation.
     */
    public final void c(Display display) {
        p5.i releaseHelper = (p5.i) this.target;
        releaseHelper.getClass();
        // Without a display, both fields get the same negative sentinel instead of a period.
        if (display == null) {
            a5.n_2.h("Unable to query display refresh rate");
            releaseHelper.k = -9223372036854775807L;
            releaseHelper.l = -9223372036854775807L;
        } else {
            float refreshRate = display.getRefreshRate();
            releaseHelper.k = (long) (1.0E9d / refreshRate);
            releaseHelper.l = (releaseHelper.k * 80L) / 100L;
        }
    }

    @Override
    public final EventListener create(Call call) {
        return _UtilJvmKt.a((EventListener) this.target, call);
    }

    /**
     * Like the other storage-task adapters, but the listener receives the storage task itself.
     */
    @Override
    public final void e(Object obj, com.google.firebase.storage.n_2.a_2 snapshot) {
        com.google.firebase.storage.n_2 storageTask = (com.google.firebase.storage.n_2) this.target;
        ii.c_2 listener = (ii.c_2) obj;
        HashMap<Integer, HashSet<Integer>> hashMap = com.google.firebase.storage.n_2.j;
        storageTask.getClass();
        com.google.firebase.storage.o_2.c.b(storageTask);
        listener.a(storageTask);
    }

    /**
     * Acts only when the connection reports b0 and the new commands differ from the stored ones.
     */
    @Override
    public final void f(o1_2 sessionConnection) {
        x_2.a_2 commands = (x_2.a_2) this.target;
        int i2 = x1_2.i;
        if (sessionConnection.b0() && !k0_2.a(sessionConnection.r, commands)) {
            sessionConnection.r = commands;
            // The old combined set is captured before s is overwritten so the change check below
            // can compare them.
            x_2.a_2 previousCommands = sessionConnection.s;
            sessionConnection.s = o1_2.P0(sessionConnection.q, commands);
            // Event 13 is sent only if the recombined set from q and the new commands actually
            // changed.
            if (!k0_2.a(sessionConnection.s, previousCommands)) {
                f1_2 event = new f1_2(sessionConnection);
                sessionConnection.h.f(13, event);
            }
        }
    }

    /**
     * Formats the earned points with digit grouping into the plus_points string.
     */
    @Override
    public final Object getValue() {
        PointsEarnedFragment pointsEarnedFragment = (PointsEarnedFragment) this.target;
        int i2 = PointsEarnedFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(pointsEarnedFragment, "this$0");
        return pointsEarnedFragment.getString(R.string.plus_points, FormatUtilsKt.formatGrouped(pointsEarnedFragment.points));
    }

    /**
     * controllerInfo is ignored; the result goes straight to the consumer.
     */
    @Override
    public final void h(p2_2.d_2 controllerInfo, l4_2 result) {
        a5.h_2 consumer = (a5.h_2) this.target;
        int i2 = d4_2.n;
        consumer.c(result);
    }

    /**
     * Variants 2, 3 and 4 have their own branches; any other variant, 0 and 1 included, reports
     * the target as a PlaybackException.
     */
    @Override
    public final void invoke(Object obj) {
        int i2 = this.variant;
        Object obj2 = this.target;
        switch (i2) {
            case 2:
                g0_2 tracks = (g0_2) obj2;
                x_2.c_2 listener = (x_2.c_2) obj;
                int i3 = d0_2.f0;
                listener.i0(tracks);
                break;
            case 3:
                d0_2.b_2 callback = (d0_2.b_2) obj2;
                ((x_2.c_2) obj).b0(callback.this$0.K);
                break;
            case 4:
                ((f5.b_2) obj).I0();
                break;
            default:
                PlaybackException playbackException = (PlaybackException) obj2;
                ((x_2.c_2) obj).E(playbackException);
                break;
        }
    }

    /**
     * Hands the target list to sessionTarget.n unchanged; the variant and i2 are not used.
     */
    @Override
    public final Object k(t2_2 sessionTarget, p2_2.d_2 controllerInfo, int i2) {
        List list = (List) this.target;
        int i3 = d4_2.n;
        return sessionTarget.n(controllerInfo, list);
    }

    /**
     * Same segments as DispatchAdapter.m but without the offsets f and g. With a=2, b=1, c=0,
     * e=0.5, d=0.25: m(1)=1 and m(0.4)=0.1.
     */
    @Override // app.dispatch3.Curve
    public final double m(double d2) {
        Params params = (Params) this.target;
        double d3 = params.b;
        if (d2 >= params.e) {
            return Math.pow((d3 * d2) + params.c, params.a);
        }
        return d2 * params.d;
    }

    /**
     * Wraps the flags in an x_2.b_2 before handing them to the listener.
     */
    @Override
    public final void n(Object obj, x4.l_2 flags) {
        MediaControllerImplLegacy mediaControllerImplLegacy = (MediaControllerImplLegacy) this.target;
        x_2.c_2 listener = (x_2.c_2) obj;
        mediaControllerImplLegacy.getClass();
        listener.t0(new x_2.b_2(flags));
    }
}

/*
 * Bundles many callback interfaces behind one target object and an integer kind; each method casts
 * target to the type it needs and forwards the call. Only getValue, k, invoke and d read kind. For
 * these methods, the kind chosen at construction decides which body runs and so which target type
 * is expected. The other methods ignore kind, such as apply, which builds a media-item future with
 * decoded artwork, and e, which installs a new config and notifies listeners.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.PlaybackException;
import androidx.media3.session.LegacyConversions;
import androidx.media3.session.c2_2;
import androidx.media3.session.d4_2;
import androidx.media3.session.e2_2;
import androidx.media3.session.f3_2;
import androidx.media3.session.o1_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.q4_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.x1_2;
import androidx.media3.session.y1_2;

import mediasession.callbacks.y0_2;

import java.util.concurrent.ExecutorService;

public final class ResultDispatcher implements l1.h_2, a5.m_2.a_2, a5.h_2, o1_2.c_2, x1_2.a_2, qj.d_2, t2_2.f_2, f3_2.g_2, d4_2.e_2, w9.e_2, yg.a_2.a_3, ii.f_2, vk.a_2, rl.a_2.a_3, ii.a_2 {
    // Selects which callback body runs in the methods that serve more than one case.
    public final int kind;
    public final Object target;

    /**
     * Reads the task's value and calls its a(); target is not used.
     */
    @Override public final void a(rl.b_2 task) { ((bm.a_2) task.get()).a(); }
    @Override public final void g(p2_2.d_2 browser) { ((f3_2) target).g.s.F0(); }

    @Override public final qj.n_2 apply(Object input) {
        c2_2 session = (c2_2) target;
        final androidx.media3.session.s_2 result = (androidx.media3.session.s_2) input;
        int i = c2_2.P;
        session.getClass();
        tr.l_2.v(result, "LibraryResult must not be null");
        qj.q_2 future = new qj.q_2<>();
        // Only result code 0 with a non-null value yields an item; every other result settles the
        // future to null below.
        if (result.a == 0) {
            Object value = result.c;
            if (value != null) {
                x4.r_2 item = (x4.r_2) value;
                byte[] artworkData = item.d.K;
                // Without artwork bytes, the item is converted with no bitmap and the future
                // completes at once.
                if (artworkData == null) {
                    future.m(LegacyConversions.a(item, null));
                    return future;
                }
                // With artwork, the returned future is not completed here. That is left to the
                // listeners attached to it and to the decode future, which both run on
                // qj.e_2.INSTANCE and are each given the other future.
                qj.n_2<Bitmap> decodeFuture = session.O.m.b(artworkData);
                future.f(new l3.h_2(future, 6, decodeFuture), qj.e_2.INSTANCE);
                decodeFuture.f(new e5.o0_2(2, decodeFuture, future, item), qj.e_2.INSTANCE);
                return future;
            }
        }
        future.m(null);
        return future;
    }

    @Override public final void b(androidx.media3.session.q_2 cb, int callId) { ((o1_2.e_2) target).getClass(); throw null; }

    /**
     * The cast to Exception means a target that is an Error fails with ClassCastException before
     * the callback is reached.
     */
    @Override public final void c(Object callback) {
        Throwable error = (Throwable) target;
        androidx.media3.exoplayer.drm.b_2.a_2 c = (androidx.media3.exoplayer.drm.b_2.a_2) callback;
        c.e((Exception) error);
    }

    /**
     * Runs a job on executor h, stores the config in k and recomputes the updater's time c. It
     * then notifies each listener in c, calls mk.b_2.c, notifies each listener in b, and returns
     * ii.j_2.e of the config.
     */
    @Override public final ii.g_2 e(Object value) {
        mk.c_2 helper = (mk.c_2) target;
        lk.a_2 config = (lk.a_2) value;
        helper.h.execute(new androidx.fragment.app.b_2(helper, 16, config));
        helper.k = config;
        mk.h_2 updater = helper.e;
        updater.getClass();
        // A config that is not already an mk.a_2 is rebuilt through mk.a_2.c from config.b().
        mk.a_2 jitter = config instanceof mk.a_2 ? (mk.a_2) config : mk.a_2.c(config.b());
        // Sum of b, half of c and 300000; e.g. b = 1000 and c = 60000 give 1000 + 30000 + 300000 =
        // 331000.
        updater.c = jitter.b + (long) (jitter.c * 0.5) + 300000L;
        // Capped below a(); e.g. a() = 200000 turns 331000 into 140000.
        if (updater.c > jitter.a()) updater.c = jitter.a() - 60000L;
        java.util.Iterator it = helper.c.iterator();
        while (it.hasNext()) ((lk.c_2.a_2) it.next()).a();
        mk.b_2.c(config);
        java.util.Iterator it2 = helper.b.iterator();
        while (it2.hasNext()) ((ok.a_2) it2.next()).a();
        return ii.j_2.e(config);
    }

    /**
     * When p() is true, the value from l() goes to b; otherwise a non-null k() goes to a. When
     * both checks fail, nothing is relayed.
     */
    @Override public final Object p(ii.g_2 task) {
        ii.h_2 target = (ii.h_2) this.target;
        ExecutorService executor = xk.o0_2.a;
        if (task.p()) target.b(task.l());
        else if (task.k() != null) target.a(task.k());
        return null;
    }

    /**
     * Passes each element from ob.b.O() to ob.c.a with the argument 1.
     */
    @Override public final Object execute() {
        wg.j_2 ob = (wg.j_2) target;
        for (qg.s_2 t : ob.b.O()) ob.c.a(t, 1);
        return null;
    }

    /**
     * Kind 14 returns the target string itself. Any other kind requires a tr.d0_2 holder and
     * returns its field a as a CharSequence.
     */
    @Override public final Object getValue() {
        switch (kind) {
            case 14:
                return (String) target;
            default:
                tr.d0_2 headingText = (tr.d0_2) target;
                int i = jb.o_2.Y;
                tr.m_2.f(headingText, "$headingText");
                return (CharSequence) headingText.a;
        }
    }

    @Override public final void h(Bundle outState) {
        ((tk.a_2) target).a.h(outState);
    }

    /**
     * Applies the target's electro-optical transfer function; MultiTypeDispatcher kind 0 applies
     * the opto-electronic one.
     */
    @Override public final double m(double x) {
        return ((android.graphics.ColorSpace.Rgb) target).getEotf().applyAsDouble(x);
    }

    /**
     * Replaces player.n with one carrying c only when b0() holds, j is empty, c's c field exceeds
     * the current one, and g4_2.a accepts the pair. Otherwise the call does nothing.
     */
    @Override public final void f(o1_2 player) {
        q4_2 c = (q4_2) target;
        int i = x1_2.i;
        if (player.b0() && player.j.isEmpty()) {
            q4_2 pc = player.n.c;
            if (pc.c < c.c && androidx.media3.session.g4_2.a(c, pc)) {
                player.n = player.n.l(c);
            }
        }
    }

    /**
     * Kind 12 passes the stored collection to session.n. Any other kind requires session to be an
     * e2_2 and calls its z with the stored y1_2.
     */
    @Override public final Object k(t2_2 session, p2_2.d_2 browser, int commandCode) {
        switch (kind) {
            case 12: {
                com.google.common.collect.f_2 items = (com.google.common.collect.f_2) target;
                int i = d4_2.n;
                return session.n(browser, items);
            }
            default: {
                y1_2 c = (y1_2) target;
                e2_2 impl = (e2_2) session;
                int i = d4_2.n;
                return impl.z(browser, c);
            }
        }
    }

    /**
     * Kinds 1 and 4 hand a stored value to the listener, and kind 2 ignores the target and calls
     * B0. Every other kind treats the target as a PlaybackException and passes it to l0.
     */
    @Override public final void invoke(Object to) {
        switch (kind) {
            case 1: {
                y0_2 playback = (y0_2) target;
                x4.x_2.c_2 listener = (x4.x_2.c_2) to;
                int i = e5.d0_2.f0;
                listener.O(playback.e);
                return;
            }
            case 2:
                ((f5.b_2) to).B0();
                return;
            case 4: {
                x4.w_2 parameters = (x4.w_2) target;
                ((x4.x_2.c_2) to).J(parameters);
                return;
            }
            default: {
                PlaybackException msg = (PlaybackException) target;
                x4.x_2.c_2 ecl = (x4.x_2.c_2) to;
                ecl.l0(msg);
                return;
            }
        }
    }

    /**
     * Kind 9 sends the stored commands along with handlerId. Any other kind calls a() and ignores
     * both target and handlerId. RemoteException propagates to the caller.
     */
    @Override public final void d(p2_2.c_2 itemListener, int handlerId) throws RemoteException {
        switch (kind) {
            case 9:
                x4.x_2.a_2 commands = (x4.x_2.a_2) target;
                int j = t2_2.C;
                itemListener.G(handlerId, commands);
                break;
            default:
                itemListener.a();
                break;
        }
    }

    /**
     * kind is not validated, so unknown values fall to the default branch of each switch.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

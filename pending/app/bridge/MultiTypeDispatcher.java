/*
 * Routes many unrelated callback interfaces through one object that holds a target and an integer
 * kind. Each interface method casts the target to the type that callback expects and forwards the
 * call to it. Only invoke and m read kind to choose a body; the other methods ignore it. The
 * caller must therefore pair each kind with a target of the matching runtime type, or a cast fails
 * with ClassCastException.
 */
package app.bridge;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.f3_2;
import androidx.media3.session.h4_2;
import androidx.media3.session.o1_2;
import androidx.media3.session.p2_2;

import mediasession.callbacks.y0_2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MultiTypeDispatcher implements l1.h_2, a5.m_2.a_2, d5.e_2.a_2, a5.h_2, o1_2.c_2, f3_2.g_2, up.g_2, xg.p_2.a_2, wk.b_2, ii.a_2 {
    // Selects which callback body runs in the methods that serve more than one case.
    public final int kind;
    /**
     * Shared receiver for every callback; its runtime type must suit whichever method this
     * instance is used through.
     */
    public final Object target;

    @Override public final void g(p2_2.d_2 browser) { ((f3_2) target).g.s.stop(); }
    /**
     * Treats the target as a function and unboxes the Boolean it returns, so a null result throws
     * NullPointerException.
     */
    @Override public final boolean test(Object value) { sr.l_2 f = (sr.l_2) target; zr.h_2<Object>[] properties = app.ota.FirmwareUpdateDialog.DELEGATES; tr.m_2.f(f, "$tmp0"); return (Boolean) f.invoke(value); }
    @Override public final void b(androidx.media3.session.q_2 cb, int callId) { ((o1_2.e_2) target).getClass(); throw null; }
    @Override public final void c(Object finishedObject) { androidx.media3.session.v_2 s = (androidx.media3.session.v_2) target; androidx.media3.session.v_2.b_2 p = (androidx.media3.session.v_2.b_2) finishedObject; s.getClass(); p.v(); }

    /**
     * Turns a task's result Bundle into a token. registration_id wins, then unregistered. Failing
     * both, an error of RST becomes INSTANCE_ID_RESET, any other error string is thrown as the
     * message, and no error at all gives SERVICE_NOT_AVAILABLE.
     */
    @Override public final Object p(ii.g_2 task) throws java.io.IOException {
        ((xl.r_2) target).getClass();
        Bundle data = (Bundle) task.m();
        // A missing bundle is reported the same way as a bundle with no token and no error.
        if (data == null) throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
        String token = data.getString("registration_id");
        if (token == null) { token = data.getString("unregistered"); if (token == null) { String err = data.getString("error"); if ("RST".equals(err)) throw new java.io.IOException("INSTANCE_ID_RESET"); else if (err != null) throw new java.io.IOException(err); else { data.toString(); new Throwable(); throw new java.io.IOException("SERVICE_NOT_AVAILABLE"); } } }
        return token;
    }

    /**
     * Kinds 2, 3 and 7 pass a stored value to the listener, and 4 ignores the target and calls g0.
     * Any other kind, including 0 and 1, treats the target as the legacy controller callback and
     * passes S and T from its session position info.
     */
    @Override public final void invoke(Object first) {
        Object second = this.target;
        switch (this.kind) {
            case 2: {
                y0_2 playback = (y0_2) second;
                x4.x_2.c_2 l = (x4.x_2.c_2) first;
                int i2 = e5.d0_2.f0;
                boolean z = playback.l;
                l.j0(playback.e, z);
                return;
            }
            case 3: {
                z4.b_2 skipMode = (z4.b_2) second;
                x4.x_2.c_2 l2 = (x4.x_2.c_2) first;
                l2.j(skipMode);
                return;
            }
            case 4:
                ((f5.b_2) first).g0();
                return;
            case 7: {
                x4.g0_2 repeatMode = (x4.g0_2) second;
                x4.x_2.c_2 l3 = (x4.x_2.c_2) first;
                l3.i0(repeatMode);
                return;
            }
            default: {
                MediaControllerImplLegacy.c_2 callback = (MediaControllerImplLegacy.c_2) second;
                x4.x_2.c_2 l4 = (x4.x_2.c_2) first;
                h4_2 sessionPositionInfo = callback.a;
                l4.Z(sessionPositionInfo.S, sessionPositionInfo.T);
                return;
            }
        }
    }

    /**
     * Groups cursor rows into the map held in target, keyed by the long in column 0. Each row adds
     * a pair built from columns 1 and 2 to that key's set, and the set is created when the key is
     * first seen. The map is filled in place, and null is returned.
     */
    @Override public final Object apply_2(Object rawInput) {
        Map intentFilters = (Map) target;
        Cursor cursor = (Cursor) rawInput;
        ng.c_2 deviceManager = xg.p_2.B;
        // Reading starts at the cursor's current position, so earlier rows are skipped and the
        // cursor is left past the last row.
        while (cursor.moveToNext()) {
            long user = cursor.getLong(0);
            Set userFilters = (Set) intentFilters.get(Long.valueOf(user));
            if (userFilters == null) { userFilters = new HashSet(); intentFilters.put(Long.valueOf(user), userFilters); }
            userFilters.add(new xg.p_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * The manager's lock keeps the c registration and the call on b together. The listener is
     * added to c only while b is a wk.c_2.
     */
    @Override public final void d(xk.v_2 listener) { tk.a_2 manager = (tk.a_2) target; synchronized (manager) { if (manager.b instanceof wk.c_2) { manager.c.add(listener); } manager.b.d(listener); } }

    /**
     * Kind 0 applies the target color space's opto-electronic transfer function. Any other kind
     * passes x, e and f to yr.j_2.p and hands that result to n.m.
     */
    @Override public final double m(double x) {
        int i = this.kind;
        Object o = this.target;
        if (i != 0) {
            l1.s_2 o2 = (l1.s_2) o;
            return o2.n.m(yr.j_2.p(x, o2.e, o2.f));
        }
        return ((android.graphics.ColorSpace.Rgb) o).getOetf().applyAsDouble(x);
    }

    /**
     * kind is stored without checks: an unknown value takes the default branch in invoke and the
     * non-zero branch in m.
     */
    public MultiTypeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Bundles a target and a payload whose types depend on the interface method being called. invoke
 * switches on kind to choose a listener call and how target and payload are cast. c, n and k
 * ignore kind and always read the two fields as fixed types. The caller must therefore pair kind,
 * target and payload to match the method that will run, or a cast fails with ClassCastException.
 */
package app.session;

import app.common.k0_2;

import androidx.media3.common.PlaybackException;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.d4_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.r4_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.u1_2;

/**
 * Shared callback holding a target and a payload; {@code kind} selects which listener call is made.
 */
public final class ControllerActionCallback implements a5.m_2.a_2, a5.m_2.b_2, a5.h_2, d4_2.e_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ControllerActionCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void c(Object session) {
        MediaControllerImplLegacy controller = (MediaControllerImplLegacy) target;
        MediaControllerImplLegacy.c_2 callback = (MediaControllerImplLegacy.c_2) payload;
        // The payload must be a MediaControllerImplLegacy.c_2 here; its d field supplies the
        // command set that is passed to V before R is called.
        com.google.common.collect.f_2<androidx.media3.session.b_2> allowedCommands = callback.d;
        androidx.media3.session.v_2.b_2 sessionImpl = (androidx.media3.session.v_2.b_2) session;
        sessionImpl.V(controller.b, allowedCommands);
        sessionImpl.R();
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 1 has no case of its own. Like any value other than 0, 2, 3 or 4, it takes the
        // default branch, where target is read as a callback and payload as an Integer reason.
        switch (kind) {
            case 0:
                b_2 sessionTarget = (b_2) listener;
                sessionTarget.Z();
                break;
            case 2:
                PlaybackException error = (PlaybackException) payload;
                ((b_2) listener).E(error);
                break;
            case 3:
                ((b_2) listener).E0();
                break;
            case 4:
                b_2.a_2 eventInfo = (b_2.a_2) target;
                l5.l_2 clientInfo = (l5.l_2) payload;
                b_2 invokerSession = (b_2) listener;
                invokerSession.a0(eventInfo, clientInfo);
                break;
            default:
                MediaControllerImplLegacy.c_2 callback = (MediaControllerImplLegacy.c_2) target;
                Integer reason = (Integer) payload;
                x4.x_2.c_2 cb = (x4.x_2.c_2) listener;
                // The listener receives the reason together with the B() result from the
                // callback's a field.
                cb.P(reason, callback.a.B());
                break;
        }
    }

    /**
     * Pairs result with the e field of target, which must be an f0_2, and hands that to the
     * listener along with payload cast to x4.x_2.
     */
    @Override
    public final void n(Object listener, x4.l_2 result) {
        ((b_2) listener).K0(
                (x4.x_2) payload,
                new b_2.b_3(result, ((f0_2) target).e));
    }

    @Override
    public final Object k(
            t2_2 controller,
            p2_2.d_2 sequencedFutureManager,
            int seq) {
        // When l() is true the wrapped command is skipped, and the result is an r4_2 built with
        // -100 and wrapped by qj.j_2.k.
        if (controller.l()) {
            r4_2 result = new r4_2(-100);
            return qj.j_2.k(result);
        } else {
            // Delegates to the wrapped command, then chains the follow-up step.
            return k0_2.S(
                    (qj.n_2) ((d4_2.e_2) target).k(controller, sequencedFutureManager, seq),
                    new u1_2(
                            controller,
                            sequencedFutureManager,
                            (d4_2.d_2) payload));
        }
    }
}

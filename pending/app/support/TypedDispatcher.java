/*
 * Packs several single-method callbacks into one class, using the constructor's int to choose the
 * behaviour of the methods that switch on it, with every unlisted value taking the default branch.
 * Besides forwarding calls to session, listener and transition objects, it scores codecs by name
 * and encodes a double with a sign-keeping piecewise curve. It also builds a value from a layout's
 * endpoint and, when enabled, either sets a flag or queues background work on an executor.
 */
package app.support;

import android.net.Uri;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.session.d4_2;
import androidx.media3.session.g4_2;
import androidx.media3.session.l4_2;
import androidx.media3.session.p2_2;

import app.celebration.PointsCelebrationFragment;
import app.celebration.QuizCelebrationFragment;
import app.leaderboard.celebration.PointsPrizeCelebrationFragment;
import app.resource.ResourcesKt;
import app.values.ValueProvider;

import com.quavelio.R;

import java.util.Map;
import java.util.regex.Pattern;

import app.support.k_2;
import app.support.r_2;
import app.support.s_2;
import app.support.v_2;
import app.support.w0_2;

public final class TypedDispatcher implements v_2, l1.h_2, a5.m_2.b_2, a5.h_2, androidx.media3.exoplayer.drm.c_2.b_2, MediaCodecUtil.e_2, r5.q_2, androidx.media3.session.n_2.c_2, a5.m_2.a_2, d4_2.d_2, s7.l_2.g_2, ValueProvider, tf.m_2.a_2 {
    /**
     * Set at construction; c treats 18 specially, getValue 23 and 24, and j 26, while other values
     * take each method's default.
     */
    public final int kind;

    public TypedDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a() {
    }

    @Override
    public final r5.q_2 b(k6.n_2.a_2 parserFactory) {
        return this;
    }

    @Override
    public final void c(Object value) {
        int kind = this.kind;
        l4_2 target = (l4_2) value;
        switch (kind) {
            case 18:
                target.F0();
                return;
            default:
                target.e();
                return;
        }
    }

    @Override
    public final void d() {
    }

    public final r5.n_2[] createExtractors() {
        return new r5.n_2[]{new t6.w_2()};
    }

    @Override
    public final r5.q_2 g(boolean enabled) {
        return this;
    }

    @Override
    public final Object getValue() {
        // Every kind returns the same extra-bold font; the kinds differ only in which fragment's
        // INSTANCE field is read first.
        switch (this.kind) {
            case 23: {
                int instance = PointsCelebrationFragment.INSTANCE;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
            case 24: {
                int instance = QuizCelebrationFragment.INSTANCE;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
            default: {
                int instance = PointsPrizeCelebrationFragment.INSTANCE;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
        }
    }

    @Override
    public final int h(Object codecInfo) {
        androidx.media3.exoplayer.mediacodec.d_2 info = (androidx.media3.exoplayer.mediacodec.d_2) codecInfo;
        Pattern pattern = MediaCodecUtil.a;
        // Example: a codec named OMX.google.aac.decoder scores 1, and any name without that prefix
        // scores 0.
        return info.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final r5.n_2[] i(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public final void invoke(Object listener) {
        ((x4.x_2.c_2) listener).O(1);
    }

    @Override
    public final void j(boolean enabled) {
        switch (this.kind) {
            case 26:
                if (enabled) {
                    // Enabling sets the flag to true; disabling leaves it as it was.
                    ef.i.o = true;
                } else {
                    ef.i sdk = ef.i.a;
                }
                return;
            default:
                if (enabled) {
                    nf.c_2 handler = nf.c_2.a;
                    // Work is queued only when the check on nf.c_2 returns false; an exception
                    // from scheduling is swallowed, and any other throwable goes to yf.a_2.a along
                    // with the class.
                    if (!yf.a_2.b(nf.c_2.class)) {
                        try {
                            ff.h_2 task = new ff.h_2(2);
                            tf.e0_2 utility = tf.e0_2.a;
                            try {
                                ef.i.c().execute(task);
                            } catch (Exception ignored) {
                                // Scheduling failures are ignored.
                            }
                        } catch (Throwable th) {
                            yf.a_2.a(nf.c_2.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final s_2 k(w0_2 layout) {
        r_2 endpoint = layout.e;
        // The flag is true only when the endpoint's b() returns CROSSED; the two values come from
        // passing c and d through the endpoint's a method.
        return new s_2(endpoint.a(endpoint.c), endpoint.a(endpoint.d), endpoint.b() == k_2.CROSSED);
    }

    @Override
    public final void l(l4_2 session, p2_2.f_2 info) {
        g4_2.f(session, info);
    }

    @Override
    public final double m(double value) {
        float[] points = l1.e_2.a;
        // Example: -0.001 is below the threshold, so 0.001 / 0.07739938 gives about 0.01292 and
        // copySign turns it into -0.01292; 1.0 takes the power branch and maps to about 1.0.
        double abs = Math.abs(value);
        // Piecewise gamma encoding; the sign of the input is kept.
        return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, value);
    }

    @Override
    public final void n(Object listener, x4.l_2 flags) {
        f5.b_2 analyticsListener = (f5.b_2) listener;
    }

    @Override
    public final void o(s7.l_2.f_2 listener, s7.l_2 transition, boolean isReverse) {
        listener.f(transition);
    }
}

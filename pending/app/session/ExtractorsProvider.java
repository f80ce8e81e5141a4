/*
 * Holds two objects and reads them differently in each role. As an extractor provider, they are a
 * source factory and a format, and a() builds the extractor from them. As a task, execute treats
 * them as an owner and settings. As a session command, k ignores both fields. invoke calls z0 on a
 * b_2 listener.
 */
package app.session;

import android.net.Uri;

import androidx.media3.session.d4_2;
import androidx.media3.session.e2_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;

import java.util.Map;

/**
 * Shared callback holding two objects; each implemented interface uses them in its own way.
 */
public final class ExtractorsProvider implements a5.m_2.a_2, r5.q_2, d4_2.e_2, yg.a_2.a_3 {
    public final Object factory;
    public final Object format;

    public ExtractorsProvider(Object factory, Object format) {
        this.factory = factory;
        this.format = format;
    }

    @Override
    public final void invoke(Object listener) {
        ((b_2) listener).z0();
    }

    public final r5.n_2[] a() {
        androidx.media3.exoplayer.source.d_2 factoryForScript = (androidx.media3.exoplayer.source.d_2) factory;
        androidx.media3.common.a_2 formatForScript = (androidx.media3.common.a_2) format;

        // Always returns one element: a k6.k_2 built from c.b(format) when c.f(format) is true,
        // and otherwise a d_2.b_2 that wraps the format alone.
        return new r5.n_2[] {
            factoryForScript.c.f(formatForScript)
                    ? new k6.k_2(
                            factoryForScript.c.b(formatForScript),
                            formatForScript)
                    : new androidx.media3.exoplayer.source.d_2.b_2(formatForScript)
        };
    }

    /**
     * Both configuration calls ignore their argument and return this same instance, so chained
     * setup does not change what a() builds.
     */
    @Override
    public final r5.q_2 b(k6.n_2.a_2 predicate) {
        return this;
    }

    @Override
    public final r5.q_2 g(boolean removeFragmentedMp4Cues) {
        return this;
    }

    @Override
    public final Object execute() {
        wg.h_2 owner = (wg.h_2) factory;
        qg.s_2 settings = (qg.s_2) format;
        // Delegates to Z on the owner's c field and returns its result unchanged.
        return owner.c.Z(
                settings);
    }

    @Override
    public final Object k(
            t2_2 controller,
            p2_2.d_2 sequencedFutureManager,
            int seq) {
        // The cast throws ClassCastException for a controller that is not an e2_2, and the two
        // null checks run before the final throw.
        e2_2 session = (e2_2) controller;
        java.util.Objects.requireNonNull(session);
        java.util.Objects.requireNonNull(sequencedFutureManager.e);
        // This command always fails.
        throw new NullPointerException();
    }

    @Override
    public final r5.n_2[] i(Uri uri, Map map) {
        // The uri and map are ignored; the result depends only on the stored factory and format.
        return a();
    }
}

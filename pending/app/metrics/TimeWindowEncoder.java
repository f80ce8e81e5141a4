/*
 * Passes the two fields of a tg.f_2 value to a kl.d_2 context's a method. Field a goes with the
 * startMs descriptor tagged 1, then field b with the endMs descriptor tagged 2.
 */
package app.metrics;

import androidx.appcompat.widget.s0_2;

import common.MapUtils;

import java.io.IOException;
import java.util.HashMap;

public final class TimeWindowEncoder implements kl.c_2 {

    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();

    public static final kl.b_2 START_MS_DESCRIPTOR;
    public static final kl.b_2 END_MS_DESCRIPTOR;

    // Each descriptor carries its protobuf field number.
    static {
        // Both descriptors are assigned during class initialisation, so they are set before any
        // outside call to a on INSTANCE.
        nl.a_2 startMsTag = nl.a_2.b();
        startMsTag.a = 1;
        HashMap startMsProperties = MapUtils.mapOf(nl.d_2.class, startMsTag.a());
        START_MS_DESCRIPTOR = new kl.b_2("startMs", s0_2.n(startMsProperties));
        nl.a_2 endMsTag = nl.a_2.b();
        endMsTag.a = 2;
        HashMap endMsProperties = MapUtils.mapOf(nl.d_2.class, endMsTag.a());
        END_MS_DESCRIPTOR = new kl.b_2("endMs", s0_2.n(endMsProperties));
    }

    @Override
    public void a(Object value, Object obj) throws IOException {
        tg.f_2 timeWindow = (tg.f_2) value;
        kl.d_2 encoderContext = (kl.d_2) obj;
        encoderContext.a(START_MS_DESCRIPTOR, timeWindow.a);
        encoderContext.a(END_MS_DESCRIPTOR, timeWindow.b);
    }
}

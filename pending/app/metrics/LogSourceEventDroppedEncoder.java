/*
 * Passes a tg.d_2 value's two fields to a kl.d_2 context's e method: field a with the logSource
 * descriptor tagged 1, then field b with the logEventDropped descriptor tagged 2. The descriptors
 * are built once during class initialisation and are reused by the shared INSTANCE.
 */
package app.metrics;

import androidx.appcompat.widget.s0_2;

import common.MapUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes the log source and its dropped events using the pre-configured field descriptors.
 */
public final class LogSourceEventDroppedEncoder implements kl.c_2 {

  public static final LogSourceEventDroppedEncoder INSTANCE = new LogSourceEventDroppedEncoder();
  public static final kl.b_2 LOG_SOURCE_DESCRIPTOR;
  public static final kl.b_2 LOG_EVENT_DROPPED_DESCRIPTOR;

  // Each descriptor carries its protobuf field number.
  static {
    nl.a_2 logSourceTag = nl.a_2.b();
    logSourceTag.a = 1;
    HashMap logSourceProperties = MapUtils.mapOf(nl.d_2.class, logSourceTag.a());
    LOG_SOURCE_DESCRIPTOR = new kl.b_2("logSource", s0_2.n(logSourceProperties));
    nl.a_2 logEventDroppedTag = nl.a_2.b();
    logEventDroppedTag.a = 2;
    HashMap logEventDroppedProperties = MapUtils.mapOf(nl.d_2.class, logEventDroppedTag.a());
    LOG_EVENT_DROPPED_DESCRIPTOR = new kl.b_2("logEventDropped", s0_2.n(logEventDroppedProperties));
  }

  @Override
  public void a(Object value, Object obj) throws IOException {
    // Each cast throws ClassCastException if the caller passes arguments of other types, before
    // any field reaches the context.
    tg.d_2 logSourceEventDropped = (tg.d_2) value;
    kl.d_2 encoderContext = (kl.d_2) obj;
    encoderContext.e(LOG_SOURCE_DESCRIPTOR, logSourceEventDropped.a);
    encoderContext.e(LOG_EVENT_DROPPED_DESCRIPTOR, logSourceEventDropped.b);
  }
}

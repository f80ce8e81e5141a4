/*
 * Passes the count and reason of a tg.c_2 value to a kl.d_2 context. The count goes through the
 * context's a method with the descriptor tagged 1, and the reason goes through e with the
 * descriptor tagged 3. Both descriptors are built once and shared through INSTANCE.
 */
package app.metrics;

import androidx.appcompat.widget.s0_2;

import common.MapUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes the dropped events count and the reason using the pre-configured field descriptors.
 */
public final class EventsDroppedCountEncoder implements kl.c_2 {

  public static final EventsDroppedCountEncoder INSTANCE = new EventsDroppedCountEncoder();

  public static final kl.b_2 EVENTS_DROPPED_COUNT_DESCRIPTOR;
  public static final kl.b_2 REASON_DESCRIPTOR;

  // Each descriptor carries its protobuf field number.
  static {
    nl.a_2 eventsDroppedCountTag = nl.a_2.b();
    eventsDroppedCountTag.a = 1;
    HashMap eventsDroppedCountProperties = MapUtils.mapOf(nl.d_2.class, eventsDroppedCountTag.a());
    EVENTS_DROPPED_COUNT_DESCRIPTOR = new kl.b_2("eventsDroppedCount", s0_2.n(eventsDroppedCountProperties));
    nl.a_2 reasonTag = nl.a_2.b();
    // The reason descriptor takes number 3, not 2, so no field in this encoder carries number 2.
    reasonTag.a = 3;
    HashMap reasonProperties = MapUtils.mapOf(nl.d_2.class, reasonTag.a());
    REASON_DESCRIPTOR = new kl.b_2("reason", s0_2.n(reasonProperties));
  }

  @Override
  public void a(Object value, Object obj) throws IOException {
    tg.c_2 eventsDroppedCount = (tg.c_2) value;
    kl.d_2 encoderContext = (kl.d_2) obj;
    encoderContext.a(EVENTS_DROPPED_COUNT_DESCRIPTOR, eventsDroppedCount.a);
    encoderContext.e(REASON_DESCRIPTOR, eventsDroppedCount.b);
  }
}

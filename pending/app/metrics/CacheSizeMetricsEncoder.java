/*
 * Passes the two size fields of a tg.e_2 value to a kl.d_2 context, each paired with a descriptor
 * built once in the static block. The shared INSTANCE reuses those descriptors on every call.
 */
package app.metrics;

import androidx.appcompat.widget.s0_2;

import common.MapUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes the current and maximum cache size in bytes using the pre-configured
 * field descriptors.
 */
public final class CacheSizeMetricsEncoder implements kl.c_2 {

  public static final CacheSizeMetricsEncoder INSTANCE = new CacheSizeMetricsEncoder();

  public static final kl.b_2 CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR;
  public static final kl.b_2 MAX_CACHE_SIZE_BYTES_DESCRIPTOR;

  // Each descriptor carries its protobuf field number.
  static {
    // The object from nl.a_2.b() gets the tag number in its field a. Its a() result goes into a
    // map keyed by nl.d_2.class, and s0_2.n turns that map into the descriptor's second argument.
    nl.a_2 currentCacheSizeBytesTag = nl.a_2.b();
    currentCacheSizeBytesTag.a = 1;
    HashMap currentCacheSizeBytesProperties = MapUtils.mapOf(nl.d_2.class, currentCacheSizeBytesTag.a());
    CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR = new kl.b_2("currentCacheSizeBytes", s0_2.n(currentCacheSizeBytesProperties));
    nl.a_2 maxCacheSizeBytesTag = nl.a_2.b();
    maxCacheSizeBytesTag.a = 2;
    HashMap maxCacheSizeBytesProperties = MapUtils.mapOf(nl.d_2.class, maxCacheSizeBytesTag.a());
    MAX_CACHE_SIZE_BYTES_DESCRIPTOR = new kl.b_2("maxCacheSizeBytes", s0_2.n(maxCacheSizeBytesProperties));
  }

  @Override
  public void a(Object value, Object obj) throws IOException {
    // Either cast throws ClassCastException for other argument types, before any field is passed
    // on; field a always goes before field b.
    tg.e_2 cacheSizeMetrics = (tg.e_2) value;
    kl.d_2 encoderContext = (kl.d_2) obj;
    encoderContext.a(CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR, cacheSizeMetrics.a);
    encoderContext.a(MAX_CACHE_SIZE_BYTES_DESCRIPTOR, cacheSizeMetrics.b);
  }
}

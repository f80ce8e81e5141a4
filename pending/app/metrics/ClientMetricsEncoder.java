/*
 * Hands the four fields of a tg.a_2 value, a through d, to a kl.d_2 context's e method, each with
 * its own descriptor. The descriptors are built once during class initialisation and are shared by
 * INSTANCE. The encoder keeps no per-call state, so one instance serves every call.
 */
package app.metrics;

import androidx.appcompat.widget.s0_2;

import common.MapUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes the window, log source metrics, global metrics and app namespace fields
 * using the pre-configured field descriptors.
 */
public final class ClientMetricsEncoder implements kl.c_2 {

  public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

  public static final kl.b_2 WINDOW_DESCRIPTOR;
  public static final kl.b_2 LOG_SOURCE_METRICS_DESCRIPTOR;
  public static final kl.b_2 GLOBAL_METRICS_DESCRIPTOR;
  public static final kl.b_2 APP_NAMESPACE_DESCRIPTOR;

  // Each descriptor carries its protobuf field number.
  static {
    // Tags 1 to 4 follow the field order a to d used in a(), so window goes with field a,
    // logSource metrics with b, global metrics with c and app namespace with d. Reordering only
    // the tags or only the calls would pair a field with a different number.
    nl.a_2 windowTag = nl.a_2.b();
    windowTag.a = 1;
    HashMap windowProperties = MapUtils.mapOf(nl.d_2.class, windowTag.a());
    WINDOW_DESCRIPTOR = new kl.b_2("window", s0_2.n(windowProperties));
    nl.a_2 logSourceMetricsTag = nl.a_2.b();
    logSourceMetricsTag.a = 2;
    HashMap logSourceMetricsProperties = MapUtils.mapOf(nl.d_2.class, logSourceMetricsTag.a());
    LOG_SOURCE_METRICS_DESCRIPTOR = new kl.b_2("logSourceMetrics", s0_2.n(logSourceMetricsProperties));
    nl.a_2 globalMetricsTag = nl.a_2.b();
    globalMetricsTag.a = 3;
    HashMap globalMetricsProperties = MapUtils.mapOf(nl.d_2.class, globalMetricsTag.a());
    GLOBAL_METRICS_DESCRIPTOR = new kl.b_2("globalMetrics", s0_2.n(globalMetricsProperties));
    nl.a_2 appNamespaceTag = nl.a_2.b();
    appNamespaceTag.a = 4;
    HashMap appNamespaceProperties = MapUtils.mapOf(nl.d_2.class, appNamespaceTag.a());
    APP_NAMESPACE_DESCRIPTOR = new kl.b_2("appNamespace", s0_2.n(appNamespaceProperties));
  }

  @Override
  public void a(Object value, Object obj) throws IOException {
    // A value of another type makes this cast throw ClassCastException before anything reaches the
    // context.
    tg.a_2 clientMetrics = (tg.a_2) value;
    kl.d_2 encoderContext = (kl.d_2) obj;
    encoderContext.e(WINDOW_DESCRIPTOR, clientMetrics.a);
    encoderContext.e(LOG_SOURCE_METRICS_DESCRIPTOR, clientMetrics.b);
    encoderContext.e(GLOBAL_METRICS_DESCRIPTOR, clientMetrics.c);
    encoderContext.e(APP_NAMESPACE_DESCRIPTOR, clientMetrics.d);
  }
}

package app.metrics;

import androidx.appcompat.widget.s0_2;

import common.MapUtils;

import java.io.IOException;
import java.util.HashMap;

/** Encodes the storage metrics field using the pre-configured field descriptor.*/
public final class StorageMetricsEncoder implements kl.c_2 {

  /**
   * Created before the static block sets the descriptor. a() reads it only when called.
   */
  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
  public static final kl.b_2 STORAGE_METRICS_DESCRIPTOR;

  // The descriptor carries its protobuf field number.
  static {
    nl.a_2 storageMetricsTag = nl.a_2.b();
    storageMetricsTag.a = 1;
    HashMap storageMetricsProperties = MapUtils.mapOf(nl.d_2.class, storageMetricsTag.a());
    STORAGE_METRICS_DESCRIPTOR = new kl.b_2("storageMetrics", s0_2.n(storageMetricsProperties));
  }

  @Override
  public void a(Object value, Object obj) throws IOException {
    // The cast throws ClassCastException for any value that is not tg.b_2.
    tg.b_2 storageMetrics = (tg.b_2) value;
    kl.d_2 encoderContext = (kl.d_2) obj;
    encoderContext.e(STORAGE_METRICS_DESCRIPTOR, storageMetrics.a);
  }
}

/*
 * Passes the single clientMetrics value of a ClientMetricsWrapper to a kl.d_2 context's e method.
 */
package app.metrics;

import java.io.IOException;

public final class ClientMetricsWrapperEncoder implements kl.c_2 {

  public static final ClientMetricsWrapperEncoder INSTANCE = new ClientMetricsWrapperEncoder();
  /**
   * Built from the name alone through kl.b_2.a, without the tag map that the other encoders in
   * this package attach.
   */
  public static final kl.b_2 CLIENT_METRICS_DESCRIPTOR =
      kl.b_2.a("clientMetrics");

  @Override
  public void a(Object value, Object obj) throws IOException {
    ClientMetricsWrapper metricsWrapper = (ClientMetricsWrapper) value;
    kl.d_2 encoderContext = (kl.d_2) obj;
    encoderContext.e(CLIENT_METRICS_DESCRIPTOR, metricsWrapper.getClientMetrics());
  }
}

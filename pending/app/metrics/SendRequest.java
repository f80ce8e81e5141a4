/*
 * Holds the five parts of a send request as final fields, set once in the constructor and exposed
 * through the SendRequestBase getters. Equality and hashing cover all five fields, so two requests
 * match only when every part matches.
 */
package app.metrics;

import ng.c_2;
import ng.d_2;
import ng.g_2;

public final class SendRequest extends SendRequestBase {

  public final TransportContext transportContext;
  public final String transportName;
  public final d_2<?> event;
  public final g_2<?, byte[]> transformer;
  public final c_2 encoding;

  /**
   * No argument is checked for null here. A null field later makes equals and hashCode throw
   * NullPointerException, while toString prints it as "null".
   */
  public SendRequest(
      TransportContext transportContext,
      String transportName,
      d_2 event,
      g_2 transformer,
      c_2 encoding) {
    this.transportContext = transportContext;
    this.transportName = transportName;
    this.event = event;
    this.transformer = transformer;
    this.encoding = encoding;
  }

  @Override
  public c_2 getEncoding() {
    return encoding;
  }

  @Override
  public d_2<?> getEvent() {
    return event;
  }

  @Override
  public g_2<?, byte[]> getTransformer() {
    return transformer;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public String getTransportName() {
    return transportName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SendRequestBase is accepted and its values are read through its getters, so another
    // subclass holding the same five values compares equal.
    if (o instanceof SendRequestBase) {
      SendRequestBase that = (SendRequestBase) o;
      return (this.transportContext.equals(that.getTransportContext()))
          && (this.transportName.equals(that.getTransportName()))
          && (this.event.equals(that.getEvent()))
          && (this.transformer.equals(that.getTransformer()))
          && (this.encoding.equals(that.getEncoding()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
    // changes the result. Int overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= transportName.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    h$ *= 1000003;
    h$ ^= transformer.hashCode();
    h$ *= 1000003;
    h$ ^= encoding.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SendRequest{"
        + "transportContext=" + transportContext + ", "
        + "transportName=" + transportName + ", "
        + "event=" + event + ", "
        + "transformer=" + transformer + ", "
        + "encoding=" + encoding
        + "}";
  }

}

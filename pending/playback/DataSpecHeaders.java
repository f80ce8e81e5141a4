/*
 * Holds a map from header names to value lists; the constructor that takes a position and DataSpec
 * always yields an empty map, and headersIdSequence is one static counter shared across all
 * instances.
 */
package playback;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import datasource.DataSpec;

public final class DataSpecHeaders {
  public static final AtomicLong headersIdSequence = new AtomicLong();

  public final Map<String, List<String>> headers;
  public DataSpecHeaders(long position, DataSpec dataSpec, long length) {
    this(Collections.<String, List<String>>emptyMap());
    var uri = dataSpec.uri;
  }

  public DataSpecHeaders(Map<String, List<String>> headers) {
    this.headers = headers;
  }
}

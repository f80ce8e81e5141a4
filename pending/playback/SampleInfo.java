/*
 * Holds seven values passed together, in final fields set once by the constructor: period and
 * window indices, a format object, an int reason, arbitrary data, and start and end times in
 * milliseconds.
 */
package playback;

public final class SampleInfo {
  public final int periodIndex;
  public final int windowIndex;
  public final androidx.media3.common.a_2 format;
  public final int reason;
  public final Object data;
  public final long startTimeMs;
  public final long endTimeMs;
  public SampleInfo(int periodIndex, int windowIndex, androidx.media3.common.a_2 format, int reason, Object data, long startTimeMs, long endTimeMs) {
    super();
    this.periodIndex = periodIndex;
    this.windowIndex = windowIndex;
    this.format = format;
    this.reason = reason;
    this.data = data;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
  }
}

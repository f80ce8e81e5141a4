/*
 * Decoder input buffer with an extra public, mutable timeUs field.
 */
package app.decoder;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public TimedInputBuffer(int i) {
        super(i);
    }
}

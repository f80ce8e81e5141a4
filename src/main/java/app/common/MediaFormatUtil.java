/*
 * Fills a MediaFormat. An integer value of -1 counts as unset and is skipped, and codec-specific
 * buffers go under the keys csd-0, csd-1 and so on, in list order.
 */
package app.common;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatUtil {
	public static void setOptionalInteger(MediaFormat mediaFormat, String str, int i) {
		if (i != -1) {
			mediaFormat.setInteger(str, i);
		}
	}

	public static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> list) {
		for (int i = 0; i < list.size(); i++) {
			mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(list.get(i)));
		}
	}
}

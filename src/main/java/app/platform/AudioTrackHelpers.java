/*
 * Static one-line wrappers around platform audio, drawable and text-layout calls, with the
 * receiver passed as the first argument.
 */
package app.platform;

import android.graphics.drawable.LayerDrawable;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.text.StaticLayout;

public final class AudioTrackHelpers {
    /**
     * Always passes the fixed transfer-mode value 1 and returns the same builder for chaining.
     */
    public static AudioTrack.Builder setTransferModePlayback(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    /**
     * Resizes only the layer at index 1, never the first layer at index 0.
     */
    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }

    public static void setIndents(StaticLayout.Builder builder, int[] leftIndents, int[] rightIndents) {
        builder.setIndents(leftIndents, rightIndents);
    }
}

/*
 * Thin static wrappers over platform calls for audio writes, text layout alignment and permission
 * requests from the main activity.
 */
package app.main;

import android.media.AudioTrack;
import android.text.Layout;
import android.text.StaticLayout;

import com.quavelio.ui.main.MainActivity;

import java.nio.ByteBuffer;

public final class UiHelpers {

    public static int writeBuffer(AudioTrack audioTrack, ByteBuffer audioData, int sizeInBytes, long timestamp) {
        // Mode 1 is AudioTrack.WRITE_NON_BLOCKING, so the call may write fewer than sizeInBytes.
        // It returns the number of bytes written or a negative error code.
        return audioTrack.write(audioData, sizeInBytes, 1, timestamp);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    /** Same as requestPermissions, under the launcher's name. */
    public static void request(MainActivity activity, String[] permissions) {
        requestPermissions(activity, permissions);
    }

    public static void requestPermissions(MainActivity activity, String[] permissions) {
        // The results arrive in the activity's onRequestPermissionsResult with request code 3.
        activity.requestPermissions(permissions, 3);
    }
}

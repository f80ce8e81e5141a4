/*
 * Static wrappers for a notification channel, bitmap creation with a color space, strict-mode
 * unbuffered-IO detection and layout justification.
 */
package app.platform;

import android.app.NotificationChannel;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;
import android.text.StaticLayout;

public final class NotificationAndBitmapHelpers {
    public static NotificationChannel newFallbackNotificationChannel(String name) {
        // The channel id is fixed and the importance is the fixed value 3; only the visible name
        // varies.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // Passes null display metrics, so the bitmap takes no density from them.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}

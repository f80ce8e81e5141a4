/*
 * Static wrappers that open an image asset through a content resolver and call render-node, view
 * and window-insets setters.
 */
package app.platform;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public final class ViewHelpers {
    /**
     * Asks only for image types and passes no cancellation signal; FileNotFoundException
     * propagates to the caller.
     */
    public static AssetFileDescriptor openTypedImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void noOp() {
    }

    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    /**
     * When clip is true, drawing is clipped to the node's bounds.
     */
    public static void setClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    /**
     * Always disables force-dark for the view; callers cannot enable it here.
     */
    public static void setForceDarkAllowed(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}

/*
 * Static wrappers that create a named render node, set its X translation and scale, and set system
 * gesture insets.
 */
package app.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeHelpers {
    public static RenderNode newComposeRenderNode() {
        // Every node created here gets the same debug name, Compose.
        return new RenderNode("Compose");
    }

    public static void setTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }
}

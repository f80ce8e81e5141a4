/*
 * Static wrappers around window-insets, render-node, audio-attribute and CoordinatorLayout
 * attribute calls, with the receiver passed as the first argument.
 */
package app.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quavelio.R;

public final class CoordinatorAndAudioHelpers {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The rotation is in degrees around the Z axis.
     */
    public static void setRotationZ(RenderNode renderNode, float rotation) {
        renderNode.setRotationZ(rotation);
    }

    /**
     * Shifts the node's left and right edges by the same offset in pixels.
     */
    public static void setOffsetLeftAndRight(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    /**
     * Records attribute data with default style attribute 0 and the coordinator's own widget style
     * as the default style resource.
     */
    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    /**
     * Always sets overlapping rendering to true; callers cannot pass false here.
     */
    public static void setHasOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }
}

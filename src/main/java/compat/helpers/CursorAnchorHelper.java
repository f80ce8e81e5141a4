/*
 * Wraps one builder call that adds the bounds of a visible line, given as left, top, right and
 * bottom.
 */
package compat.helpers;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorHelper {

    public static void addLineBounds(
            CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}

/*
 * Focuses a touched view if it lacks focus. Returning false leaves the touch event unconsumed for
 * normal handling.
 */
package app.facebook;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}

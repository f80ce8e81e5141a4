/*
 * Calls the owner's T() each time the view tree reports a global layout pass, passing no layout
 * details along.
 */
package app.platform;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final androidx.compose.ui.platform.a_2 owner;

    public GlobalLayoutListener(androidx.compose.ui.platform.a_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.owner.T();
    }
}

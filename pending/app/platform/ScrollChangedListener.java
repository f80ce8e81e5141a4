/*
 * Calls the owner's T() each time the view tree reports a scroll change, passing no scroll
 * position along.
 */
package app.platform;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final androidx.compose.ui.platform.a_2 owner;

    public ScrollChangedListener(androidx.compose.ui.platform.a_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        this.owner.T();
    }
}

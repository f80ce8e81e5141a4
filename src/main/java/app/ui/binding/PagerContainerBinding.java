/*
 * Pairs a linear-layout root with the ViewPager2 inside it; the caller passes both already-found
 * views and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;

    public PagerContainerBinding(LinearLayout root, ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}

/*
 * Wraps the single root of the loading row. The inflate overloads create the layout, and bind only
 * casts it because no child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.item_loading, the row shown at the end of the list while the next page loads.
 */
public final class ItemLoadingBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ItemLoadingBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent gives the root its layout params; addView then needs a non-null parent
     * when attachToParent is true.
     */
    public static ItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any RelativeLayout root binds; a root of another type throws ClassCastException.
     */
    public static ItemLoadingBinding bind(View view) {
        return new ItemLoadingBinding((RelativeLayout) view);
    }
}

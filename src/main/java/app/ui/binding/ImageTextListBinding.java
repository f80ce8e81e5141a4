package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores references only. The root is a NestedScrollView holding a RecyclerView.
 */
public final class ImageTextListBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ImageView iconView;
    public final TextView headlineText;
    public final TextView supportingText;
    public final RecyclerView dataList;

    /**
     * headlineText and supportingText share a type, so their order matters.
     */
    public ImageTextListBinding(NestedScrollView root,
                                 ImageView iconView, TextView headlineText, TextView supportingText,
                                 RecyclerView dataList) {
        this.root = root;
        this.iconView = iconView;
        this.headlineText = headlineText;
        this.supportingText = supportingText;
        this.dataList = dataList;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}

/*
 * Binds the leaderboard menu sheet. bind looks up four required child views by id under a
 * scroll-view root and stores them under generic names, and the getters expose them again under
 * the sheet's own names. A missing child stops binding with an exception naming the id, so a
 * layout without all four ids cannot be bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

public final class ImageTextListBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ImageView iconView;
    public final TextView headlineText;
    public final TextView supportingText;
    public final RecyclerView dataList;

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

    /** Leaderboard menu: the close button, passed as iconView. */
    public ImageView getCloseButton() {
        return iconView;
    }

    /** Leaderboard menu: the create-leaderboard link, passed as headlineText. */
    public TextView getCreateLeaderboard() {
        return headlineText;
    }

    /** Leaderboard menu: the group name, passed as supportingText. */
    public TextView getSubtitleText() {
        return supportingText;
    }

    /** Leaderboard menu: the menu entries, passed as dataList. */
    public RecyclerView getItemList() {
        return dataList;
    }

    /** Binds the leaderboard menu sheet (R.layout.leaderboard_menu_bottomsheet). */
    public static ImageTextListBinding bind(View view) {
        // The root is cast to NestedScrollView, so bind works only on a view of that type.
        // Children are looked up in constructor order, and the first one absent throws.
        return new ImageTextListBinding((NestedScrollView) view,
                ImageTextListBinding.<ImageView>find(view, R.id.closeButton),
                ImageTextListBinding.<TextView>find(view, R.id.createLeaderboard),
                ImageTextListBinding.<TextView>find(view, R.id.subtitleText),
                ImageTextListBinding.<RecyclerView>find(view, R.id.itemList));
    }

    /**
     * The cast to T is unchecked, so a view of another type fails with ClassCastException where
     * the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // A null result becomes a NullPointerException whose message carries the resource name of
        // the id.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

}

/*
 * Holds the views of a screen with an icon, a title, a subtitle, a caption, an action-bar
 * LinearLayout and a RecyclerView, each assigned once by the constructor. getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LinearLayout actionBar;

    public final TextView caption;

    public final ImageView icon;

    public final RecyclerView list;

    public final TextView subtitle;

    public final TextView title;

    /**
     * The list and the action bar are passed between the text views, not in field order. This
     * binding sets no adapter on the list and checks no argument.
     */
    public RecyclerLayoutBinding(ConstraintLayout root, ImageView icon,
            TextView title, RecyclerView list, TextView subtitle,
            LinearLayout actionBar, TextView caption) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.list = list;
        this.subtitle = subtitle;
        this.actionBar = actionBar;
        this.caption = caption;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

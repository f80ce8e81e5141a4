/*
 * Holds a card's icon, three text views and a content LinearLayout, each set once by the
 * constructor. getRoot returns the CardView itself, not the content layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
    public final CardView root;

    public final LinearLayout content;

    public final AppCompatImageView icon;

    public final TextView caption;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Content comes between subtitle and caption in the parameter list, unlike the field order;
     * values are stored unchecked.
     */
    public InfoCardBinding(CardView root, AppCompatImageView icon,
            TextView title, TextView subtitle, LinearLayout content,
            TextView caption) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.caption = caption;
    }

    @Override
    public View getRoot() {
        return root;
    }

}

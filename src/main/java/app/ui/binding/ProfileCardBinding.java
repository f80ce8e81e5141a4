/*
 * One binding type serves two profile-card layouts, told apart by kind, which each constructor
 * fixes: the first sets 0 and the second sets 1. The same fields receive differently typed views
 * in each case, so button, avatar, card and container are declared with general types. getRoot
 * uses kind to choose between the LinearLayout in root and the CardView held in card.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quavelio.ui.components.ActivityIndicatorButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding implements ViewBinding {
    public final LinearLayout root;

    /** Which of the two layouts this binding was created for. */
    public final int kind;

    public final View button;

    public final View avatar;

    public final ViewGroup card;

    public final ViewGroup container;

    public final TextView caption;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Kind-0 constructor: container receives the ActivityIndicatorButton and card receives a
     * LinearLayout, and getRoot returns root.
     */
    public ProfileCardBinding(LinearLayout root, Button button,
            ActivityIndicatorButton container, LinearLayout card,
            AppCompatImageView avatar, CheckBox icon, TextView title,
            TextView subtitle, TextView caption) {
        this.kind = 0;
        this.root = root;
        this.button = button;
        this.container = container;
        this.card = card;
        this.avatar = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    /**
     * Kind-1 constructor: card must be the CardView, since getRoot casts it back. root is stored
     * here but getRoot does not return it.
     */
    public ProfileCardBinding(View button, LinearLayout root,
            RelativeLayout container, TextView title, TextView subtitle,
            TextView caption, AppCompatImageView avatar,
            CardView card, CircleImageView icon) {
        this.kind = 1;
        this.card = card;
        this.button = button;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.avatar = icon;
        this.caption = caption;
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return root;
            default:
                return (CardView) card;
        }
    }

}

/*
 * bind looks up a title text and an icon by id under a constraint-layout root and stores them, and
 * the getters return them under the id names. Two constructors differ only in parameter order.
 * Overload resolution by argument type decides which one runs, and both set the same fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

public final class TitleImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView labelText;
    public final AppCompatImageView iconImage;

    public TitleImageBinding(ConstraintLayout root, TextView labelText,
                              AppCompatImageView iconImage) {
        this.root = root;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Leaderboard menu rows: the icon (R.id.icon). */
    public AppCompatImageView getIcon() {
        return iconImage;
    }

    /** Leaderboard menu rows: the title (R.id.title). */
    public TextView getTitle() {
        return labelText;
    }

    /** Binds a leaderboard menu row (R.layout.leaderboard_menu_item). */
    public static TitleImageBinding bind(View view) {
        // The title is looked up before the icon, so when both are absent the error names
        // R.id.title.
        return new TitleImageBinding((ConstraintLayout) view,
                TitleImageBinding.<TextView>find(view, R.id.title),
                TitleImageBinding.<AppCompatImageView>find(view, R.id.icon));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * Takes the icon first and sets the same fields as the other constructor. A call with two null
     * literals matches both overloads and will not compile unless one argument is cast.
     */
    public TitleImageBinding(ConstraintLayout root, AppCompatImageView iconImage,
                              TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}

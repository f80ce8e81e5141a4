package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Two constructors take the same types in swapped order. Overload resolution picks one by argument
 * types, and both set the same fields.
 */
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

    /**
     * Same result as the other constructor, with the arguments in the opposite order.
     */
    public TitleImageBinding(ConstraintLayout root, AppCompatImageView iconImage,
                              TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}

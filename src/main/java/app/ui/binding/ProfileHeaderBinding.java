/*
 * Holds a profile header inside a constraint-layout root: four text views and two circular images,
 * a badge and the user picture. It is built from already-found views, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView headlineText;
    public final TextView labelText;
    public final TextView supportingText;
    public final TextView actionText;
    public final CircleImageView badgeImage;
    public final CircleImageView userImage;

    /**
     * Four TextView and two CircleImageView parameters sit side by side, so argument order alone
     * decides which view lands in which field.
     */
    public ProfileHeaderBinding(ConstraintLayout root,
                                 TextView headlineText, TextView labelText, TextView supportingText,
                                 TextView actionText, CircleImageView badgeImage, CircleImageView userImage) {
        this.root = root;
        this.headlineText = headlineText;
        this.labelText = labelText;
        this.supportingText = supportingText;
        this.actionText = actionText;
        this.badgeImage = badgeImage;
        this.userImage = userImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}

/*
 * Holds a linear-layout bar of three images and a caption text. The caller passes views already
 * found, getRoot returns the bar, and the three ImageView arguments are told apart only by
 * position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeImageBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final ImageView tertiaryImage;
    public final TextView captionText;

    public ThreeImageBarBinding(LinearLayout root,
                                 ImageView primaryImage, ImageView secondaryImage, ImageView tertiaryImage,
                                 TextView captionText) {
        this.root = root;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.captionText = captionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }


}

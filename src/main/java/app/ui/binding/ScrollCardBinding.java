package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Card layout wrapped in a scroll container; getRoot returns the NestedScrollView, not the
 * CardView.
 */
public final class ScrollCardBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Button confirmButton;
    public final Button cancelButton;
    public final LinearLayout actionRow;
    public final TextView headlineText;
    public final TextView bodyText;
    public final TextView metaText;
    public final CardView card;
    public final AppCompatImageView previewImage;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Seven TextView and two Button parameters sit next to each other. A wrong argument order
     * still compiles, so keep it aligned with the field list.
     */
    public ScrollCardBinding(NestedScrollView root,
                              Button confirmButton, Button cancelButton, LinearLayout actionRow, TextView headlineText,
                              TextView bodyText, TextView metaText, CardView card, AppCompatImageView previewImage,
                              TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.actionRow = actionRow;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.metaText = metaText;
        this.card = card;
        this.previewImage = previewImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return root;
    }


}

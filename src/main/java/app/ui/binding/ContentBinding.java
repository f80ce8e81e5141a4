/*
 * View binding for a ConstraintLayout row with title, subtitle, value and caption texts, two icons
 * and a content container. The constructor stores the views as given. Four extra getters expose
 * the icons, the container and the caption under a second set of names, so code using either name
 * reaches the same view object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
    public final TextView captionView;
    public final LinearLayout contentContainer;
    public final AppCompatImageView endIconView;
    public final AppCompatImageView startIconView;
    public final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    public ContentBinding(ConstraintLayout rootView, TextView titleView2, TextView subtitleView2, TextView valueView2, AppCompatImageView startIconView2, LinearLayout contentContainer2, TextView captionView2, AppCompatImageView endIconView2) {
        this.root = rootView;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.valueView = valueView2;
        this.startIconView = startIconView2;
        this.contentContainer = contentContainer2;
        this.captionView = captionView2;
        this.endIconView = endIconView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    // The names of points_to_credits_conversion_card (the package rewards' conversion card).

    public AppCompatImageView getCurrencyIcon() {
        // Same object as startIconView, so changes made through either name show on one view.
        return startIconView;
    }

    public LinearLayout getRedeemLayout() {
        return contentContainer;
    }

    /**
     * Returns captionView, not valueView, so callers asking for the points text get the caption
     * field.
     */
    public TextView getRedeemPts() {
        return captionView;
    }

    /**
     * Returns the end icon, while getCurrencyIcon returns the start icon.
     */
    public AppCompatImageView getTranslucent() {
        return endIconView;
    }
}

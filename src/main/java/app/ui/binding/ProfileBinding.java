package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Serves two profile layouts. The section fields are typed as View because one layout uses
 * LinearLayouts there and the other uses an image and a text.
 */
public final class ProfileBinding implements ViewBinding {
    public final TextView bioView;
    public final ImageView avatarView;
    public final NestedScrollView root;
    public final TextView nameView;
    public final View sectionOneView;
    public final View sectionTwoView;

    /**
     * Variant with LinearLayout sections, where the bio comes last.
     */
    public ProfileBinding(NestedScrollView rootView, ImageView avatarView2, LinearLayout sectionOneView2, TextView nameView2, LinearLayout sectionTwoView2, TextView bioView2) {
        this.root = rootView;
        this.avatarView = avatarView2;
        this.sectionOneView = sectionOneView2;
        this.nameView = nameView2;
        this.sectionTwoView = sectionTwoView2;
        this.bioView = bioView2;
    }

    /**
     * Variant with an image and a text section. Here the bio comes before sectionTwoView, unlike
     * in the first constructor.
     */
    public ProfileBinding(NestedScrollView rootView, AppCompatImageView avatarView2, AppCompatImageView sectionOneView2, TextView nameView2, TextView bioView2, TextView sectionTwoView2) {
        this.root = rootView;
        this.avatarView = avatarView2;
        this.sectionOneView = sectionOneView2;
        this.nameView = nameView2;
        this.bioView = bioView2;
        this.sectionTwoView = sectionTwoView2;
    }

    /** How-it-works pages (first constructor): the title text, passed as nameView. */
    public TextView getTitle() {
        return this.nameView;
    }

    /** How-it-works pages (first constructor): the description text, passed as bioView. */
    public TextView getDescription() {
        return this.bioView;
    }

    /** Slide pages (second constructor): the title text, passed as sectionTwoView. */
    public TextView getTitleView() {
        return (TextView) this.sectionTwoView;
    }

    /** Slide pages (second constructor): the illustration image, passed as sectionOneView. */
    public ImageView getIllustrationView() {
        return (ImageView) this.sectionOneView;
    }

    /** Slide pages (second constructor): the first description, passed as nameView. */
    public TextView getDescriptionView() {
        return this.nameView;
    }

    /** Slide pages (second constructor): the second description, passed as bioView. */
    public TextView getDescription2View() {
        return this.bioView;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

/*
 * Holds the views of a scrolling detail screen: a close button, four text views, nine icon images
 * and two LinearLayout rows. The constructor assigns each argument to its field once, and getRoot
 * returns the NestedScrollView root. Nothing here looks up or checks views, so whatever the caller
 * passes, including null, is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DetailScrollBinding implements ViewBinding {
    /**
     * Returned by getRoot; because it is a NestedScrollView, the root of this layout scrolls
     * rather than being a plain container.
     */
    public final NestedScrollView root;

    public final ImageButton closeButton;

    public final AppCompatImageView eightIconView;

    public final AppCompatImageView fifthIconView;

    public final LinearLayout firstRow;

    public final AppCompatImageView fourthIconView;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView ninthIconView;

    public final AppCompatImageView seventhIconView;

    public final LinearLayout secondRow;

    public final AppCompatImageView sixthIconView;

    public final TextView bodyView;

    public final TextView footerView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Parameters interleave icons, texts and rows in an order unlike the field list; for example,
     * firstRow sits between fifthIconView and sixthIconView. Callers must follow this signature,
     * and values are stored unchecked.
     */
    public DetailScrollBinding(NestedScrollView root, AppCompatImageView iconOneView,
            AppCompatImageView iconTwoView, AppCompatImageView iconThreeView,
            TextView titleView, ImageButton closeButton,
            TextView subtitleView, TextView bodyView,
            AppCompatImageView fourthIconView, AppCompatImageView fifthIconView,
            LinearLayout firstRow, AppCompatImageView sixthIconView,
            AppCompatImageView seventhIconView, LinearLayout secondRow,
            AppCompatImageView eightIconView, TextView footerView,
            AppCompatImageView ninthIconView) {
        this.root = root;
        this.iconOne = iconOneView;
        this.iconTwo = iconTwoView;
        this.iconThree = iconThreeView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.fourthIconView = fourthIconView;
        this.fifthIconView = fifthIconView;
        this.firstRow = firstRow;
        this.sixthIconView = sixthIconView;
        this.seventhIconView = seventhIconView;
        this.secondRow = secondRow;
        this.eightIconView = eightIconView;
        this.footerView = footerView;
        this.ninthIconView = ninthIconView;
    }

    @Override
    public View getRoot() {
        return root;
    }

}

/*
 * Inflates and binds a redemption sheet. inflate builds the view tree with no parent, bind looks
 * up ten required children by id beneath a scroll-view root, and the constructor stores them under
 * generic names. The getters at the end give the same views back under the layout's id names. Any
 * missing child stops binding with an exception that names the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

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

    /** Inflates R.layout.entertainer_redemption_sheet (the merchant voucher sheet). */
    public static ScrollCardBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.entertainer_redemption_sheet, null, false));
    }

    public static ScrollCardBinding bind(View view) {
        // Arguments are evaluated left to right, so lookups run in constructor order and the first
        // absent id is the one reported. The root must be a NestedScrollView or the cast throws.
        return new ScrollCardBinding((NestedScrollView) view,
                (Button) find(view, R.id.btnOption1), (Button) find(view, R.id.btnOption2),
                (LinearLayout) find(view, R.id.buttonLayout), (TextView) find(view, R.id.title),
                (TextView) find(view, R.id.description), (TextView) find(view, R.id.disclaimer),
                (CardView) find(view, R.id.imageLayout), (AppCompatImageView) find(view, R.id.rewardImage),
                (TextView) find(view, R.id.code), (TextView) find(view, R.id.tvOfferDescription));
    }

    /**
     * Unlike the generic find helpers elsewhere, this one returns a plain View and each caller
     * casts it; a view of the wrong type throws ClassCastException at that cast in bind.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    // The names of entertainer_redemption_sheet for the views above.

    public Button getBtnOption1() { return confirmButton; }
    /**
     * Each getter pairs with its id in bind. For example, getBtnOption2 returns cancelButton from
     * R.id.btnOption2, getCode returns primaryText from R.id.code, and getTvOfferDescription
     * returns secondaryText from R.id.tvOfferDescription.
     */
    public Button getBtnOption2() { return cancelButton; }
    public LinearLayout getButtonLayout() { return actionRow; }
    public TextView getTitle() { return headlineText; }
    public TextView getDescription() { return bodyText; }
    public TextView getDisclaimer() { return metaText; }
    public CardView getImageLayout() { return card; }
    public AppCompatImageView getRewardImage() { return previewImage; }
    public TextView getCode() { return primaryText; }
    public TextView getTvOfferDescription() { return secondaryText; }


}

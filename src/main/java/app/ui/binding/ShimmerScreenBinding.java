/*
 * Holds the views of a detail screen: a cover image in a card, title, content type, duration,
 * creation date and author texts, back and activity buttons, two linear layouts, a scroll view and
 * three ShimmerFrameLayout views. A constraint-layout Group, detailShimmerLayout, lets callers
 * change the visibility of the views it references together. Starting or stopping the shimmer
 * effects and filling the texts is done by callers through these fields; the constructor only
 * stores the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavelio.ui.components.ActivityIndicatorButton;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final ActivityIndicatorButton btnActivity;
    public final LinearLayout titleLayout;
    public final LinearLayout linearlayout;
    public final Group detailShimmerLayout;
    public final CardView cardview;
    public final AppCompatImageView coverImage;
    public final ScrollView scrollview;
    public final ShimmerFrameLayout shimmerCover;
    public final ShimmerFrameLayout shimmerTitle;
    public final ShimmerFrameLayout shimmerLabel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentTypeText;
    public final AppCompatTextView durationText;
    public final TextView createdAtText;
    public final AppCompatTextView authorText;

    /**
     * Seventeen parameters with repeated types (four AppCompatTextView, three ShimmerFrameLayout
     * and two LinearLayout) are matched only by position, so argument order must follow this list
     * exactly.
     */
    public ShimmerScreenBinding(ConstraintLayout root,
                                 ImageButton btnBack, ActivityIndicatorButton btnActivity, LinearLayout titleLayout,
                                 LinearLayout linearlayout, Group detailShimmerLayout, CardView cardview,
                                 AppCompatImageView coverImage, ScrollView scrollview,
                                 ShimmerFrameLayout shimmerCover, ShimmerFrameLayout shimmerTitle,
                                 ShimmerFrameLayout shimmerLabel, AppCompatTextView titleText,
                                 AppCompatTextView contentTypeText, AppCompatTextView durationText,
                                 TextView createdAtText, AppCompatTextView authorText) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnActivity = btnActivity;
        this.titleLayout = titleLayout;
        this.linearlayout = linearlayout;
        this.detailShimmerLayout = detailShimmerLayout;
        this.cardview = cardview;
        this.coverImage = coverImage;
        this.scrollview = scrollview;
        this.shimmerCover = shimmerCover;
        this.shimmerTitle = shimmerTitle;
        this.shimmerLabel = shimmerLabel;
        this.titleText = titleText;
        this.contentTypeText = contentTypeText;
        this.durationText = durationText;
        this.createdAtText = createdAtText;
        this.authorText = authorText;
    }

    /**
     * getRoot returns the constraint layout, not the inner scroll view.
     */
    @Override
    public final View getRoot() {
        return root;
    }

}

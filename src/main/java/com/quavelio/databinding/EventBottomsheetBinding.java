/*
 * Holds the seventeen views of the event details sheet, wired by bind from an inflated or supplied
 * root. bind looks up each child by layout id through RequiredViews.find, giving the type of its
 * slot, and passes the results straight into the positional constructor. Both inflate overloads
 * end in bind. The field names differ from the layout ids, so the link between them exists only in
 * the argument order of bind.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavelio.R;
import com.quavelio.ui.components.ActivityIndicatorButton;

/**
 * Views of R.layout.event_bottomsheet, the event details sheet. Field names follow the sheet's code:
 * footerText is the event title, titleText the date, timeText the time, subtitleText and detailText the
 * description and info texts; headerContainer is the no-event panel.
 */
public final class EventBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ActivityIndicatorButton actionButton;
    public final LinearLayout headerContainer;
    public final LinearLayout contentContainer;
    public final Group shimmerGroup;
    public final CardView cardView;
    public final AppCompatImageView coverImage;
    public final ScrollView scrollView;
    public final ShimmerFrameLayout firstShimmer;
    public final ShimmerFrameLayout secondShimmer;
    public final ShimmerFrameLayout thirdShimmer;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final TextView footerText;
    public final AppCompatTextView timeText;

    /**
     * Parameter order is the only thing tying ids to fields. Four AppCompatTextView slots, three
     * ShimmerFrameLayout slots and two LinearLayout slots share a type, so a swap among them
     * compiles and silently mislabels views.
     */
    public EventBottomsheetBinding(ConstraintLayout rootView, ImageButton backButton, ActivityIndicatorButton actionButton, LinearLayout headerContainer, LinearLayout contentContainer, Group shimmerGroup, CardView cardView, AppCompatImageView coverImage, ScrollView scrollView, ShimmerFrameLayout firstShimmer, ShimmerFrameLayout secondShimmer, ShimmerFrameLayout thirdShimmer, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, TextView footerText, AppCompatTextView timeText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.shimmerGroup = shimmerGroup;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.scrollView = scrollView;
        this.firstShimmer = firstShimmer;
        this.secondShimmer = secondShimmer;
        this.thirdShimmer = thirdShimmer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EventBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the sheet's root and not parent;
     * attachToParent true then adds it by hand and needs a non-null parent.
     */
    public static EventBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventBottomsheetBinding bind(View view) {
        // Ids map to fields by position: btClose is backButton, btnRegister is actionButton,
        // clNoEvent is headerContainer, and clRegisteredEvent is contentContainer. contentGroup is
        // shimmerGroup, cvEventImage is cardView, and ivEvent is coverImage. shimmerContent,
        // shimmerEventImage and shimmerEventTitle are the first, second and third shimmers. tvDate
        // is titleText, tvEventDescription is subtitleText, tvEventInfoDescription is detailText,
        // tvEventTitle is footerText, and tvTime is timeText.
        return new EventBottomsheetBinding((ConstraintLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.btClose),
                RequiredViews.<ActivityIndicatorButton>find(view, R.id.btnRegister),
                RequiredViews.<LinearLayout>find(view, R.id.clNoEvent),
                RequiredViews.<LinearLayout>find(view, R.id.clRegisteredEvent),
                RequiredViews.<Group>find(view, R.id.contentGroup),
                RequiredViews.<CardView>find(view, R.id.cvEventImage),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivEvent),
                RequiredViews.<ScrollView>find(view, R.id.scroll_view),
                RequiredViews.<ShimmerFrameLayout>find(view, R.id.shimmerContent),
                RequiredViews.<ShimmerFrameLayout>find(view, R.id.shimmerEventImage),
                RequiredViews.<ShimmerFrameLayout>find(view, R.id.shimmerEventTitle),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvDate),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvEventDescription),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvEventInfoDescription),
                RequiredViews.<TextView>find(view, R.id.tvEventTitle),
                RequiredViews.<AppCompatTextView>find(view, R.id.tvTime));
    }
}

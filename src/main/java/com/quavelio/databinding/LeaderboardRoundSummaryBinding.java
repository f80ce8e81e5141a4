/*
 * Gives access to the views of a leaderboard round summary: a close icon, a text for the round
 * result, and a ViewPager2 of summary pages with a DotsIndicator from the dotsindicator library.
 * inflate builds the layout and passes its root to bind, or callers bind a view they already have.
 * bind casts that view to the LinearLayout root and finds each of the four children by id. Linking
 * the dots to the pager is left to the caller.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.quavelio.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Views of R.layout.leaderboard_round_summary: close button, the round result text, and the pager of the round summaries with its dots.
 */
public final class LeaderboardRoundSummaryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextView roundResult;
    public final ViewPager2 summaryPager;
    /**
     * Looked up by id like the other children; this binding does not connect it to summaryPager.
     */
    public final DotsIndicator dotsIndicator;

    /**
     * Keeps the four children in the order bind finds them.
     */
    public LeaderboardRoundSummaryBinding(LinearLayout rootView,
            ImageView closeButton,
            TextView roundResult,
            ViewPager2 summaryPager,
            DotsIndicator dotsIndicator) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.roundResult = roundResult;
        this.summaryPager = summaryPager;
        this.dotsIndicator = dotsIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LeaderboardRoundSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LeaderboardRoundSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout root, then attaches it only
        // on request. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.leaderboard_round_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LeaderboardRoundSummaryBinding bind(View view) {
        // Casting to LinearLayout throws a ClassCastException for any other root type.
        return new LeaderboardRoundSummaryBinding((LinearLayout) view,
                RequiredViews.<ImageView>find(view, R.id.closeButton),
                RequiredViews.<TextView>find(view, R.id.roundResult),
                RequiredViews.<ViewPager2>find(view, R.id.summaryPager),
                RequiredViews.<DotsIndicator>find(view, R.id.dotsIndicator));
    }
}

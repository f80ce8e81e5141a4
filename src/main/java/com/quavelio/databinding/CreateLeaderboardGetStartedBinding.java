/*
 * Binds the get-started screen of leaderboard creation and wires its single action. bind looks up
 * the eight children under the LinearLayout root and passes them to the constructor in its
 * parameter order. setViewModel then attaches a click listener to btnGetStarted that writes to the
 * view model; no other member touches the view model.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.leaderboard4.GetStartedLeaderboardViewModel;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;

/**
 * Views of R.layout.create_leaderboard_get_started: the leaderboard-is-ready texts, round and prize rules, the share-link text and the get-started button.
 */
public final class CreateLeaderboardGetStartedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView leaderboardIsReady;
    public final TextView lblRestartsMonthly;
    public final TextView lblXPeopleOnEach;
    public final TextView prizes;
    public final TextView lblLeaderboardPrizes;
    public final TextView invite;
    public final TextView lblOr;
    public final RoundedButton btnGetStarted;

    /**
     * The parameter order must match bind's argument order exactly, because every child except the
     * last is a TextView. Swapping two TextView arguments still compiles but puts a view under the
     * wrong field.
     */
    public CreateLeaderboardGetStartedBinding(LinearLayout rootView,
            TextView leaderboardIsReady,
            TextView lblRestartsMonthly,
            TextView lblXPeopleOnEach,
            TextView prizes,
            TextView lblLeaderboardPrizes,
            TextView invite,
            TextView lblOr,
            RoundedButton btnGetStarted) {
        this.rootView = rootView;
        this.leaderboardIsReady = leaderboardIsReady;
        this.lblRestartsMonthly = lblRestartsMonthly;
        this.lblXPeopleOnEach = lblXPeopleOnEach;
        this.prizes = prizes;
        this.lblLeaderboardPrizes = lblLeaderboardPrizes;
        this.invite = invite;
        this.lblOr = lblOr;
        this.btnGetStarted = btnGetStarted;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreateLeaderboardGetStartedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateLeaderboardGetStartedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_leaderboard_get_started, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateLeaderboardGetStartedBinding bind(View view) {
        // The type arguments state the class each ID is taken as; btnGetStarted is the only child
        // taken as a RoundedButton.
        return new CreateLeaderboardGetStartedBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.leaderboardIsReady),
                RequiredViews.<TextView>find(view, R.id.lblRestartsMonthly),
                RequiredViews.<TextView>find(view, R.id.lblXPeopleOnEach),
                RequiredViews.<TextView>find(view, R.id.prizes),
                RequiredViews.<TextView>find(view, R.id.lblLeaderboardPrizes),
                RequiredViews.<TextView>find(view, R.id.invite),
                RequiredViews.<TextView>find(view, R.id.lblOr),
                RequiredViews.<RoundedButton>find(view, R.id.btnGetStarted));
    }

    /**
     * The layout's view model: the get-started button asks it to go on to the leaderboard (any
     * non-null joinEnabled value navigates).
     */
    public void setViewModel(GetStartedLeaderboardViewModel viewModel) {
        // setOnClickListener replaces any listener set before, so after a second call only the
        // newer view model is wired. The lambda keeps that view model reachable for as long as the
        // button holds the listener, and every click sets joinEnabled to true again.
        btnGetStarted.setOnClickListener(v -> viewModel.getJoinEnabled().setValue(true));
    }
}

/*
 * Gives access to the views of the leaderboard voting screen. These are the round text, help icon,
 * a timer row with a TimerCustomView, not-started and pick texts, the list of leaderboards to vote
 * for, a create-leaderboard text, and the vote button with its loader. bind casts the given view
 * to the LinearLayout root and looks up eleven children by id. Two more fields are not looked up:
 * primaryButton shares its object with voteButton, and actionRow shares its object with
 * timerLayout.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import com.quavelio.ui.components.TimerCustomView;
import com.quavelio.ui.components.rounded.RoundedButton;

/**
 * Views of R.layout.leaderboard_voting_screen: round and timer row, the leaderboards to vote for, help link and the vote button with its loader.
 */
public final class LeaderboardVotingScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView round;
    public final ImageView helpBtn;
    public final LinearLayout timerLayout;
    public final TimerCustomView timer;
    public final TextView notStarted;
    public final TextView picktext;
    public final RecyclerView leaderboards;
    public final TextView tvCreateLeaderboard;
    public final RoundedButton voteButton;
    public final ProgressBar loader;
    /**
     * Same RoundedButton object as voteButton; enabling, hiding or wiring it through either name
     * affects one button.
     */
    public final RoundedButton primaryButton;
    /**
     * Same LinearLayout object as timerLayout, the row that holds the timer.
     */
    public final LinearLayout actionRow;

    /**
     * Takes eleven views for thirteen fields; primaryButton and actionRow are derived at the end.
     * The argument order matches the lookups in bind.
     */
    public LeaderboardVotingScreenBinding(LinearLayout rootView,
            TextView round,
            ImageView helpBtn,
            LinearLayout timerLayout,
            TimerCustomView timer,
            TextView notStarted,
            TextView picktext,
            RecyclerView leaderboards,
            TextView tvCreateLeaderboard,
            RoundedButton voteButton,
            ProgressBar loader) {
        this.rootView = rootView;
        this.round = round;
        this.helpBtn = helpBtn;
        this.timerLayout = timerLayout;
        this.timer = timer;
        this.notStarted = notStarted;
        this.picktext = picktext;
        this.leaderboards = leaderboards;
        this.tvCreateLeaderboard = tvCreateLeaderboard;
        this.voteButton = voteButton;
        this.loader = loader;
        // Both assignments copy references already stored above, so these fields are never null
        // when voteButton and timerLayout are not.
        this.primaryButton = voteButton;
        this.actionRow = timerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LeaderboardVotingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LeaderboardVotingScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind. attachToParent true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.leaderboard_voting_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LeaderboardVotingScreenBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws a ClassCastException.
        return new LeaderboardVotingScreenBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.round),
                RequiredViews.<ImageView>find(view, R.id.helpBtn),
                RequiredViews.<LinearLayout>find(view, R.id.timerLayout),
                RequiredViews.<TimerCustomView>find(view, R.id.timer),
                RequiredViews.<TextView>find(view, R.id.notStarted),
                RequiredViews.<TextView>find(view, R.id.picktext),
                RequiredViews.<RecyclerView>find(view, R.id.leaderboards),
                RequiredViews.<TextView>find(view, R.id.tvCreateLeaderboard),
                RequiredViews.<RoundedButton>find(view, R.id.voteButton),
                RequiredViews.<ProgressBar>find(view, R.id.loader));
    }
}

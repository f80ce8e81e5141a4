/*
 * Gives direct access to the views of the join-leaderboard confirmation and wires its join button
 * to a view model. Callers create the binding with inflate or bind, then call bindModel so that
 * taps reach the model. bind casts the given view to the LinearLayout root and looks up eight
 * children by id through RequiredViews.find. codeInput is not looked up at all; it is the same
 * object as joinButton.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.leaderboard5.JoinLeaderBoardViewModel;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;

/**
 * Views of R.layout.join_leaderboard_confirmation: the leaderboard to join, its round and prize rules, and the join button with its progress.
 */
public final class JoinLeaderboardConfirmationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView footerView;
    public final TextView roundDuration;
    public final TextView titleView;
    public final TextView prizes;
    public final TextView messageView;
    public final TextView invite;
    public final RoundedButton joinButton;
    public final ProgressBar progressBar;
    /**
     * Set by the constructor to the very RoundedButton held in joinButton. A listener, text or
     * visibility change made through either name acts on that one button.
     */
    public final RoundedButton codeInput;

    /**
     * Takes nine views, one fewer than there are fields, because codeInput is derived from
     * joinButton. The six TextView arguments must come in the order bind passes them.
     */
    public JoinLeaderboardConfirmationBinding(LinearLayout rootView,
            TextView footerView,
            TextView roundDuration,
            TextView titleView,
            TextView prizes,
            TextView messageView,
            TextView invite,
            RoundedButton joinButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.footerView = footerView;
        this.roundDuration = roundDuration;
        this.titleView = titleView;
        this.prizes = prizes;
        this.messageView = messageView;
        this.invite = invite;
        this.joinButton = joinButton;
        this.progressBar = progressBar;
        this.codeInput = joinButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoinLeaderboardConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoinLeaderboardConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects;
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.join_leaderboard_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JoinLeaderboardConfirmationBinding bind(View view) {
        // The view must be the layout's LinearLayout root, or the cast throws a
        // ClassCastException.
        return new JoinLeaderboardConfirmationBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.footerView),
                RequiredViews.<TextView>find(view, R.id.roundDuration),
                RequiredViews.<TextView>find(view, R.id.titleView),
                RequiredViews.<TextView>find(view, R.id.prizes),
                RequiredViews.<TextView>find(view, R.id.messageView),
                RequiredViews.<TextView>find(view, R.id.invite),
                RequiredViews.<RoundedButton>find(view, R.id.joinButton),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar));
    }

    /** The layout's view model: the join button joins the group. */
    public void bindModel(JoinLeaderBoardViewModel viewModel) {
        // setOnClickListener replaces any earlier listener, so only the model from the latest call
        // receives clicks. The lambda holds viewModel for as long as the button keeps this
        // listener.
        joinButton.setOnClickListener(v -> viewModel.join());
    }
}

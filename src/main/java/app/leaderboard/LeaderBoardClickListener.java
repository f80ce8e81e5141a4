/*
 * Click handler that reloads leaderboard users through the fragment's view model. The selected
 * group id and the initial page are read from the fragment at click time, while the flag is fixed
 * at construction.
 */
package app.leaderboard;

import android.view.View;

import com.quavelio.ui.leaderboard.LeaderBoardFragment;

public final class LeaderBoardClickListener implements View.OnClickListener {

    public final LeaderBoardFragment fragment;

    /**
     * Passed unchanged as the third argument of every load this listener triggers.
     */
    public final boolean flag;

    public LeaderBoardClickListener(LeaderBoardFragment leaderBoardFragment, boolean flag) {
        this.fragment = leaderBoardFragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        LeaderBoardFragment leaderBoardFragment = this.fragment;
        // Reload the leaderboard users for the fragment's selected group
        leaderBoardFragment.getLeaderboardViewModel().loadLeaderBoardUsers(leaderBoardFragment.selectedGroupId, leaderBoardFragment.getInitialPage(), this.flag);
    }
}

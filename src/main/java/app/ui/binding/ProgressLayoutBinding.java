/*
 * Holds a leaderboard-style screen: a relative-layout root with a progress bar and three nested
 * bindings, a ranked user card, a prizes panel and a list binding. Each nested binding is also
 * stored under several alias fields so different screens can reach it by the name they use. The
 * aliases all hold one reference each, not copies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final PrizesPanelBinding header;
    public final ProgressBar progressBar;
    public final PrizesPanelBinding prizesList;
    public final LeaderboardListBinding2 loadingFooter;

    // Other names the screens use: the ranked user card, the prizes panel and the list.
    public final RankedUserItemBinding headerBlock, floatingUser, cardLayout, infoCard;
    public final PrizesPanelBinding listBlock, prizesLayout, timerLayout;
    public final LeaderboardListBinding2 footerBlock, listLayout, leaderboardList;

    public ProgressLayoutBinding(RelativeLayout root,
                            RankedUserItemBinding header, ProgressBar progressBar, PrizesPanelBinding prizesList,
                            LeaderboardListBinding2 loadingFooter) {
        this.root = root;
        this.header = prizesList;
        this.progressBar = progressBar;
        this.prizesList = prizesList;
        this.loadingFooter = loadingFooter;
        // The chained assignment gives all four aliases the same RankedUserItemBinding instance
        // that was passed as header.
        this.headerBlock = this.floatingUser = this.cardLayout = this.infoCard = header;
        this.listBlock = this.prizesLayout = this.timerLayout = prizesList;
        // Likewise, each group of aliases points at the very object passed in, so a change made
        // through one alias is seen through the others.
        this.footerBlock = this.listLayout = this.leaderboardList = loadingFooter;
    }

    @Override
    public final View getRoot() {
        return root;
    }


}

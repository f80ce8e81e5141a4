package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for one layout. header, prizesList and loadingFooter are nested bindings, not views,
 * so reach their views through their own fields.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RankedUserItemBinding header;
    public final ProgressBar progressBar;
    public final PrizesPanelBinding prizesList;
    public final LeaderboardListBinding2 loadingFooter;

    public ProgressLayoutBinding(RelativeLayout root,
                            RankedUserItemBinding header, ProgressBar progressBar, PrizesPanelBinding prizesList,
                            LeaderboardListBinding2 loadingFooter) {
        this.root = root;
        this.header = header;
        this.progressBar = progressBar;
        this.prizesList = prizesList;
        this.loadingFooter = loadingFooter;
    }

    @Override
    public final View getRoot() {
        // Returns only the outer RelativeLayout; nested bindings keep their own roots.
        return root;
    }


}

/*
 * A click handler on the marketplace screen whose behaviour is chosen by kind. Kind 0 opens the
 * boosters screen with no argument, and any other value reloads the entertainer merchants using
 * the current filters and search text.
 */
package app.marketplace;

import android.view.View;

import app.marketplace2.MarketPlaceViewModel;
import com.quavelio.data.models.dto.EntertainerFilterDto;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;

public final class FilterClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is set once in the constructor.
     */
    public final int kind;
    public final MarketPlaceFragment fragment;

    public FilterClickListener(MarketPlaceFragment marketPlaceFragment, int kind) {
        this.kind = kind;
        this.fragment = marketPlaceFragment;
    }

    @Override
    public final void onClick(View view) {
        MarketPlaceFragment marketPlaceFragment = this.fragment;
        switch (this.kind) {
            case 0:
                marketPlaceFragment.navigateToBoosters(null);
                return;
            default:
                MarketPlaceViewModel viewModel = marketPlaceFragment.getViewModel();
                EntertainerFilterDto entertainerFilterDto = marketPlaceFragment.getSelectedCategory();
                String categoryKey;
                // A missing category selection, or one without an API key, is sent as an empty
                // string, and the location below follows the same rule.
                if (entertainerFilterDto == null || (categoryKey = entertainerFilterDto.getApiKey()) == null) {
                    categoryKey = "";
                }
                EntertainerFilterDto entertainerFilterDto2 = marketPlaceFragment.getSelectedLocation();
                String locationKey;
                if (entertainerFilterDto2 == null || (locationKey = entertainerFilterDto2.getApiKey()) == null) {
                    locationKey = "";
                }
                // The keys and search text are read at click time, so the request reflects the
                // filters shown at that moment.
                viewModel.fetchEntertainerMerchants(categoryKey, locationKey,
                        marketPlaceFragment.getSearchText(), false);
                return;
        }
    }
}

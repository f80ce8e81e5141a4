/*
 * A click handler on the marketplace screen. Kind 0 clears the search box and hides the keyboard,
 * and any other value reloads the rewards of the current marketplace.
 */
package app.marketplace;

import android.view.View;

import com.quavelio.ui.marketplace.view.MarketPlaceFragment;
import com.google.android.material.textfield.TextInputEditText;

import app.dto.MarketplacesItemDto;
import app.util.ViewUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final MarketPlaceFragment fragment;

    public SearchClickListener(MarketPlaceFragment marketPlaceFragment, int kind) {
        this.kind = kind;
        this.fragment = marketPlaceFragment;
    }

    @Override
    public final void onClick(View view) {
        MarketPlaceFragment marketPlaceFragment = this.fragment;
        switch (this.kind) {
            case 0:
                marketPlaceFragment.getBinding().searchInput.setText("");
                TextInputEditText textInputEditText = marketPlaceFragment.getBinding().searchInput;
                // The keyboard is hidden through the same input view that was just cleared.
                ViewUtils.hideKeyboard(textInputEditText);
                return;
            default:
                MarketplacesItemDto marketplacesItemDto = marketPlaceFragment.getViewModel().getCurrentMarketplace();
                // Without a current marketplace, the click has no effect.
                if (marketplacesItemDto != null) {
                    marketPlaceFragment.getViewModel().getRewardsByMarketplace(marketplacesItemDto.getId(), false);
                    return;
                }
                return;
        }
    }
}

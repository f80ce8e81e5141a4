/*
 * A posted task that restores the marketplace screen's scroll position. It looks up the offset
 * saved for the current marketplace in the view model's offers cache and scrolls the container
 * there. Both kind values run the same steps.
 */
package app.marketplace;

import app.ui.binding.SwipeRefreshFormBinding;
import app.dto.MarketplacesItemDto;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;

import java.util.LinkedHashMap;

public final class ScrollRestoreRunnable implements Runnable {
    /**
     * Only chooses a switch branch, and the two branches do identical work.
     */
    public final int kind;
    public final MarketPlaceFragment fragment;

    public ScrollRestoreRunnable(MarketPlaceFragment marketPlaceFragment, int kind) {
        this.kind = kind;
        this.fragment = marketPlaceFragment;
    }

    @Override
    public final void run() {
        String marketplaceId;
        String marketplaceId2;
        MarketPlaceFragment marketPlaceFragment = this.fragment;
        switch (this.kind) {
            case 0:
                SwipeRefreshFormBinding binding = marketPlaceFragment.getBinding();
                // The cache and current marketplace are read when the runnable runs, not when it
                // is created, so the latest saved value is used.
                java.util.Map offersCache = marketPlaceFragment.getViewModel().getOffersCache();
                MarketplacesItemDto marketplacesItemDto = marketPlaceFragment.getViewModel().getCurrentMarketplace();
                // With no current marketplace, the lookup key is null.
                if (marketplacesItemDto != null) {
                    marketplaceId = marketplacesItemDto.getId();
                } else {
                    marketplaceId = null;
                }
                Integer savedScroll = (Integer) offersCache.get(marketplaceId);
                int scrollY;
                // A marketplace with no saved offset scrolls to the top at y 0, while one saved at
                // 420 scrolls to (0, 420).
                if (savedScroll != null) {
                    scrollY = savedScroll.intValue();
                } else {
                    scrollY = 0;
                }
                // Only the vertical offset is restored, and x is always 0.
                binding.scrollContainer.scrollTo(0, scrollY);
                return;
            default:
                SwipeRefreshFormBinding binding2 = marketPlaceFragment.getBinding();
                java.util.Map offersCache2 = marketPlaceFragment.getViewModel().getOffersCache();
                MarketplacesItemDto marketplacesItemDto2 = marketPlaceFragment.getViewModel().getCurrentMarketplace();
                if (marketplacesItemDto2 != null) {
                    marketplaceId2 = marketplacesItemDto2.getId();
                } else {
                    marketplaceId2 = null;
                }
                Integer savedScroll2 = (Integer) offersCache2.get(marketplaceId2);
                int scrollY2;
                if (savedScroll2 != null) {
                    scrollY2 = savedScroll2.intValue();
                } else {
                    scrollY2 = 0;
                }
                binding2.scrollContainer.scrollTo(0, scrollY2);
                return;
        }
    }
}

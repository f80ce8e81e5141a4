/*
 * Renders the merchants resource into the merchant list of MarketPlaceFragment, reading and
 * writing the fragment's flags and view model as it goes. Loading puts three shimmer rows in place
 * before the first page, and Error hides the loader and shows a banner with a retry listener.
 * Success replaces the list on page 1 or appends to it on later pages. It then adds a pagination
 * loader row while more pages remain and picks the coming-soon, empty or list view. The page
 * number is read from the view model, so it must be set before the Success emission arrives.
 */
package app.marketplace

import androidx.lifecycle.Observer
import app.dto.EntertainerMerchantItemDto
import app.dto.EntertainerMerchantsDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import app.entertainer.ui.MerchantAdapter as EntertainerRewardsAdapter
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class EntertainerMerchantsObserver(
    private val fragment: MarketPlaceFragment
) : Observer<Resource<EntertainerMerchantsDto?>?> {

    override fun onChanged(res: Resource<EntertainerMerchantsDto?>?) {
        res ?: return

        when (res.state) {

            ResourceState.Loading -> {
                // Shimmer placeholders appear only before the first page. Later Loading emissions
                // show the loader only if merchants are not loaded yet.
                if (!fragment.isFirstPageLoaded) {
                    (fragment.binding.rvMerchants.adapter as EntertainerRewardsAdapter)
                        .setMerchants(
                            List(3) {
                                EntertainerMerchantItemDto().apply {
                                    isShimmering = true
                                }
                            }
                        )

                    fragment.setLoading(true)
                } else {
                    if (!fragment.viewModel.isMerchantsLoaded) fragment.setLoading(true)
                }
            }

            ResourceState.Error -> {
                fragment.setLoading(false)

                fragment.showErrorBanner(
                    resource = res,
                    errorBanner = ErrorBannerState(
                        message = fragment.getString(R.string.get_market_rewards_error),
                        buttonClickListener = FilterClickListener(fragment, 1)
                    )
                )
            }

            ResourceState.Success -> {
                fragment.setLoading(false)
                fragment.showPointsDisplay = true

                // Merchants held in pendingMerchants take precedence over the response body. They
                // are cleared right after, so the next emission uses its own data.
                val merchants = run {
                    fragment.viewModel.pendingMerchants
                        ?: res.data?.result.orEmpty()

                }
                fragment.viewModel.pendingMerchants = null
                // An empty page marks the fragment as refreshing, which later selects the
                // empty-state branch on page 1.
                fragment.isRefreshing = merchants.isEmpty()

                // Merchants are paged 60 at a time
                val totalPages = Math.ceil((res.data?.totalCount ?: 0) / 60.0)
                val currentPage = fragment.viewModel.merchantPage
                // With totalCount 130, 130 / 60.0 is about 2.17, which ceils to 3 pages, so
                // isSearchOpen turns true from page 3 on. A null count gives 0 pages, which makes
                // it true on any page, as does an empty result.
                fragment.isSearchOpen = currentPage >= totalPages || fragment.isRefreshing
                val totalPagesCount = totalPages.toInt()

                // Pages after the first append to the existing rows instead of replacing them.
                if (currentPage != 1) {
                    val adapter = fragment.binding.rvMerchants.adapter as EntertainerRewardsAdapter
                    // Drop the trailing load-more item of the previous page
                    val lastIndex = adapter.merchants.size - 1
                    // getOrNull guards against an empty list, where lastIndex is -1.
                    if (adapter.merchants.getOrNull(lastIndex) != null) {
                        adapter.merchants.removeAt(lastIndex)
                        adapter.notifyItemRemoved(lastIndex)
                    }

                    val updatedAdapter = fragment.binding.rvMerchants.adapter as EntertainerRewardsAdapter
                    updatedAdapter.merchants.addAll(merchants)
                    updatedAdapter.notifyDataSetChanged()

                    // Later pages attach pagination only if no listener exists yet, while page 1
                    // always calls setupPagination again.
                    if (fragment.paginationListener == null) {
                        fragment.setupPagination()
                    }
                } else {
                    fragment.setupPagination()
                    (fragment.binding.rvMerchants.adapter as EntertainerRewardsAdapter)
                        .setMerchants(merchants)
                }

                // A loader row is appended only while pages remain. With 3 pages, pages 1 and 2
                // get one and page 3 does not.
                if (currentPage < totalPagesCount) {
                    val adapter = fragment.binding.rvMerchants.adapter as EntertainerRewardsAdapter
                    adapter.merchants.add(EntertainerMerchantItemDto(isPaginationLoader = true))
                    adapter.notifyItemInserted(adapter.merchants.size - 1)
                }

                // The load-more flag is cleared once the page is in the list.
                fragment.isLoadingMore = false

                fragment.apply {
                    // A disabled feature shows the coming-soon view whatever the data. An empty
                    // first page on the entertainer tab goes to updateEmptyState, and any other
                    // case on that tab shows the list; off that tab the views are left as they
                    // are.
                    if (!isEntertainerEnabled) {
                        binding.rvMerchants.hide()
                        binding.llNoMerchants.hide()
                        binding.llComingSoon.show()
                    } else if (isRefreshing &&
                        fragment.viewModel.merchantPage == 1 &&
                        isEntertainerTab()
                    ) {
                        updateEmptyState()
                    } else if (isEntertainerTab()) {
                        binding.rvMerchants.show()
                        binding.llComingSoon.hide()
                        binding.llNoMerchants.hide()
                    }
                }
            }
        }
    }
}

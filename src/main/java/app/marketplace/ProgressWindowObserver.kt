/*
 * Reacts to each state of the offer lookup resource, working directly on the fragment's merchant
 * adapter and error banner. On Success the offer is logged to analytics when it has a name, and
 * the offer is matched to its merchant row. On Error the failure message chooses between an inline
 * already-redeemed banner and the generic find-offer banner. A missing failure falls back to
 * FindOfferErrorAction.
 */
package app.marketplace

import androidx.lifecycle.Observer
import app.bottle2.AnalyticsLogger
import app.domain.AnalyticsEvent
import app.dto.EntertainerMerchantOfferDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import app.entertainer.ui.MerchantAdapter as EntertainerRewardsAdapter
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

/**
 * Attaches a found offer to its merchant row and clears the row loading flags. Window flag 16 is
 * set while Loading and cleared on Success or Error.
 */
class ProgressWindowObserver (private val fragment :  MarketPlaceFragment) :  Observer<Resource<EntertainerMerchantOfferDto?>?>{

    override fun onChanged(res : Resource<EntertainerMerchantOfferDto?>?) {
        res ?: return

        when (res.state) {

            ResourceState.Loading -> {
                // Success and Error both clear this flag, so it stays set only until the next one
                // of those arrives.
                fragment.requireActivity().window.setFlags(
                    16,
                    16
                )
            }

            ResourceState.Success -> {
                fragment.apply{
                    requireActivity().window.clearFlags(16)

                    // Success must carry data; a null here throws NullPointerException.
                    res.data!!.let { offerDto ->

                                offerDto.offer?.name?.let { offerName ->
                                    AnalyticsLogger.logEventWithDefaults(
                                        eventName = AnalyticsEvent.MarketPlaceBlueFindOffer.description,
                                        params = mapOf("offer name" to offerName)
                                    )
                                }


                                (binding.rvMerchants.adapter as EntertainerRewardsAdapter).apply {
                                    merchants
                                        .find {
                                            // Both ids must match, so a merchant listed under
                                            // several outlets gets the offer only on the row for
                                            // the offer's outlet. If no row matches, the offer is
                                            // dropped and only the flags are reset.
                                            it.id == offerDto.id &&
                                                    it.outletId == offerDto.offer?.outletId
                                        }
                                        ?.offerDto = offerDto

                                    // The whole list is redrawn because the flag on every row may
                                    // have changed, not just on the matched one.
                                    merchants.forEach { it.isLoading = false }
                                    notifyDataSetChanged()
                                }
                    }
                }
            }

            ResourceState.Error -> {
                fragment.apply{
                    requireActivity().window.clearFlags(16)

                    res.failure?.let { failure ->
                        if (failure.errorMessage == "OutletIdInvalid") {
                            showErrorBanner(
                                resource = res,
                                errorBanner = ErrorBannerState(
                                    message = getString(R.string.already_redeemed_available_offers),
                                    isVisible = false,
                                    isInline = true
                                )
                            )
                        } else {
                            showErrorBanner(
                                resource = res,
                                errorBanner = ErrorBannerState(
                                    message = getString(R.string.find_entertainer_offer_error)
                                )
                            )
                        }
                    }
                    ?: run {
                        // With no failure attached, FindOfferErrorAction shows the same generic
                        // banner as the else branch above.
                        FindOfferErrorAction(this@ProgressWindowObserver.fragment,res).invoke()
                    }

                    (binding.rvMerchants.adapter as EntertainerRewardsAdapter).apply {
                        // Row loading flags are cleared on every error path, so no row is left
                        // showing its loader.
                        merchants.forEach { it.isLoading = false }
                        notifyDataSetChanged()
                    }
                }

            }
        }
    }

}

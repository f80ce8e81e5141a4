/*
 * Handles the redeem request result for MarketPlaceFragment. Success and Error both dismiss and
 * drop the fragment's active dialog first, and Loading does nothing. A successful response resets
 * pagination, the scroll position and every page counter in the view model. It then routes to the
 * boosters screen when boosters came back, or to handleRedeem otherwise. A failed response is
 * logged with its error codes and shown as a dialog or an inline banner chosen by code.
 */
package app.marketplace

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.resource.Resource
import app.resource.ResourceState
import app.bottle2.DialogHelper
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class RedeemResponseObserver(
    private val fragment: MarketPlaceFragment
) : Observer<Resource<RedeemRewardResponse?>?> {

    override fun onChanged(res: Resource<RedeemRewardResponse?>?) {
        res ?: return

        when (res.state) {

            ResourceState.Success -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null

                fragment.showPointsDisplay = false

                // A Success with no body stops here, after the dialog is already gone and the
                // points display is turned off.
                val response = res.data ?: return

                if (response.isSuccess) {
                    fragment.apply {
                        resetPagination()

                        binding.nsvRewards.scrollTo(0, 0)
                    }


                    // Every key already in pageByKey is set back to page 0; the keys stay and only
                    // their values change.
                    for ((key, _) in fragment.viewModel.pageByKey) {
                        fragment.viewModel.pageByKey[key] = 0
                    }
                    fragment.viewModel.resetPages()

                    val boosters = response.boosters

                    // Boosters take priority: a non-empty list goes to the boosters screen, and
                    // handleRedeem is not called for that response.
                    if (!boosters.isNullOrEmpty()) {
                        fragment.navigateToBoosters(boosters.map { it.toDto() })
                    } else {
                        fragment.handleRedeem(response.toRewardDto())
                    }
                } else {

                    // check error codes

                    fragment.apply {


                        logApiCall(
                            lifecycleScope,
                            "Redeem error codes: ${response.errorCodes}",
                            feature = AnalyticsFeature.Entertainer
                        )

                        // Codes are checked in order, so a response carrying both ItemLocked and
                        // OfferRedemptionLimitReached shows only the ItemLocked dialog. ItemLocked
                        // and ItemNotReleased share the cannot-redeem title, and unlisted codes
                        // use the oops title.
                        when {

                            response.errorCodes.contains("ItemLocked") -> {
                                DialogHelper.buildDialog(
                                    context = requireContext(),
                                    title = getString(R.string.cannot_redeem),
                                    message = response.getErrorMessage(requireContext()),
                                    isAutoCancelable = true,
                                    showCancelButton = false
                                ).show()
                            }

                            response.errorCodes.contains("ItemNotReleased") -> {
                                DialogHelper.buildDialog(
                                    context = requireContext(),
                                    title = getString(R.string.cannot_redeem),
                                    message = response.getErrorMessage(requireContext()),
                                    isAutoCancelable = true,
                                    showCancelButton = false
                                ).show()
                            }

                            // The redemption limit is the only code shown as an inline banner
                            // instead of a dialog.
                            response.errorCodes.contains("OfferRedemptionLimitReached") -> {
                                showErrorBanner(
                                    resource = res,
                                    errorBanner = ErrorBannerState(
                                        message = getString(R.string.fair_use_limit_reached_message),
                                        isVisible = false,
                                        isInline = true
                                    )
                                )
                            }

                            else -> DialogHelper.buildDialog(
                                context = requireContext(),
                                title = getString(R.string.oops),
                                message = response.getErrorMessage(requireContext()),
                                isAutoCancelable = true,
                                showCancelButton = false
                            ).show()
                        }
                    }
                }
            }

            ResourceState.Error -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null

                fragment.showErrorBanner(
                    resource = res,
                    errorBanner = ErrorBannerState(
                        message = fragment.getString(R.string.redeem_reward_error)
                    )
                )
            }

            // Loading leaves the dialog and the screen unchanged.
            ResourceState.Loading -> Unit
        }
    }
}

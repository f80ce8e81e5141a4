/*
 * Shows the generic find-offer error banner for the given resource when invoked, so it can stand
 * wherever a no-argument callback is expected.
 */
package app.marketplace

import app.dto.EntertainerMerchantOfferDto
import app.resource.Resource
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class FindOfferErrorAction (private val fragment: MarketPlaceFragment, private val state: Resource<EntertainerMerchantOfferDto?>) : () -> Unit{

    override fun invoke() {
        fragment.showErrorBanner(
            resource = state,
            errorBanner = ErrorBannerState(
                message = fragment.getString(R.string.find_entertainer_offer_error)
            )
        )
    }
}

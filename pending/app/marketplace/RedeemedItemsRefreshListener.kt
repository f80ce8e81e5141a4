package app.marketplace

import com.quavelio.ui.marketplace.view.RedeemedItemsFragment

/**
 * The emitted value is ignored; each emission navigates back once.
 */
class RedeemedItemsRefreshListener<T>(val fragment: RedeemedItemsFragment) : rq.b_2<T> {
    override fun c(t: T) {
        fragment.navigationManager.controller.navigateBack()
    }
}

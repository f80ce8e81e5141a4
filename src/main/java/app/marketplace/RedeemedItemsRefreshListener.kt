/*
 * Consumer that, on any emitted item, navigates up through the RedeemedItemsFragment's navigation
 * controller; the item value itself is ignored.
 */
package app.marketplace

import com.quavelio.ui.marketplace.view.RedeemedItemsFragment

class RedeemedItemsRefreshListener<T : Any>(val fragment: RedeemedItemsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        fragment.navigationManager.navController.navigateUp()
    }
}

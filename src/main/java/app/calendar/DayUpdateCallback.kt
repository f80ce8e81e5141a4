/*
 * On each emission, sets `isSelected` on the adapter's days in place (true only for those equal to
 * `item`) and passes the full list to the adapter's listener.
 */
package app.calendar

import app.dto.DashboardDto
import io.reactivex.rxjava3.functions.Consumer

internal class DayUpdateCallback<T : Any>(val adapter: DayAdapter, val item: DashboardDto) : Consumer<T> {
    override fun accept(t: T) {
        val dayAdapter = adapter
        val listener1 = adapter.listener
        listener1.onItemsLoaded(dayAdapter.days.map {
            it.isSelected = it == item
            it
        })
    }
}

/*
 * Forwards each filter row click to the adapter's onFilterSelected callback with that filter's
 * apiKey.
 */
package app.entertainer.ui

import io.reactivex.rxjava3.functions.Consumer
import com.quavelio.data.models.dto.EntertainerFilterDto

class FilterClickHandler(
    private val adapter: FilterAdapter,
    private val filter: EntertainerFilterDto
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        adapter.onFilterSelected(filter.apiKey)
    }
}

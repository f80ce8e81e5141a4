/*
 * Handles a click on a condition switch by setting every row of the clicked item's type to its
 * flipped state, then redrawing the list and calling the adapter's listener.
 */
package app.cyveto

class ConditionToggleCallback(
    private val adapter: HealthConditionsAdapter,
    private val item: HealthCondition
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        // Computed once from the clicked item, so all rows of that type end up equal even if they
        // differed.
        val newChecked = !item.checked
        adapter.items.forEach {

            if (it.type == item.type) {
                it.checked = newChecked
            }
        }
        adapter.notifyDataSetChanged()
        val count = adapter.items.filter { it.checked }.size
        adapter.listener.onAction()
    }
}

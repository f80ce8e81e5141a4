/*
 * String callback that ignores the query; SearchBarComponent's default onSearch.
 */
package app.ui

object EmptyStringHandler : (String) -> Unit {
    override fun invoke(query: String) {
    }
}

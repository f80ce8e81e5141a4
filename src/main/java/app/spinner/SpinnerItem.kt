/*
 * Base spinner entry with a random UUID id, code, display name and selection flag.
 */
package app.spinner

import java.util.UUID

open class SpinnerItem(
    var id: String = UUID.randomUUID().toString(),
    var code: String = "",
    var name: String = ""
) {
    var selected: Boolean = false
    override fun toString(): String {
        return name
    }
}

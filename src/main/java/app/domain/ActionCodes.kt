package app.domain

fun List<Int>.actionNames(): String? {
    if(this.isEmpty()) return null

    // Unknown codes become the first entry, None, so None must stay first.
    return this.map { number ->
      ActionCode.values().find { it.value == number }
           ?: ActionCode.values().first()
    }.joinToString(", ")
}

fun List<Int>.containsAction(action: ActionCode) = this.contains(action.value)

/** containsAction called as a plain function. */
@JvmName("containsActionIn")
fun containsAction(actions: List<Int>, action: ActionCode) = actions.containsAction(action)

/** actionNames called as a plain function. */
@JvmName("actionNamesOf")
fun actionNames(actions: List<Int>): String? = actions.actionNames()

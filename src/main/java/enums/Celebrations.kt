package enums

import app.domain.ActionCode

/** True when these action codes include [code]. */
fun List<Int>.containsCelebration(code: ActionCode): Boolean = contains(code.value)

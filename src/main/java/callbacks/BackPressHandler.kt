package callbacks

/**
 * A screen that decides itself what back does. It reports through [onResult] whether it handled
 * the press; false lets the activity's default back handling run.
 */
interface BackPressHandler {
    fun handleBackPress(onResult: (Boolean) -> Unit)
}

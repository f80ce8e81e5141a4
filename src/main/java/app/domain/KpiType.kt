/*
 * Kinds of KPI with numeric codes; none is -1 and the rest run from 0 to 5. The kpiName and
 * kpiTitle properties read different string resources for the same five KPIs. Both give an empty
 * string for none and activities, since neither has a branch.
 */
package app.domain

import app.resource.getString
import com.quavelio.R

enum class KpiType(val value: Int) {
    none(value = -1),
    water(value = 0),
    training(value = 1),
    sleep(value = 2),
    steps(value = 3),
    calories(value = 4),
    activities(value = 5);

    companion object

    /**
     * Reads the *_name resources, such as R.string.steps_name for steps.
     */
    val kpiName: String
        get() = when (this) {
            steps -> getString(R.string.steps_name)
            sleep -> getString(R.string.sleep_name)
            water -> getString(R.string.water_name)
            calories -> getString(R.string.calories_name)
            training -> getString(R.string.training_name)
            else -> ""
        }

    /**
     * Reads the plain resources, such as R.string.steps for steps, unlike kpiName.
     */
    val kpiTitle: String
        get() = when (this) {
            steps -> getString(R.string.steps)
            sleep -> getString(R.string.sleep)
            water -> getString(R.string.water)
            calories -> getString(R.string.calories)
            training -> getString(R.string.training)
            else -> ""
        }
}

/*
 * Buckets a battery percentage into LOW, MEDIUM or FULL, with an icon, a bottle image and a
 * description resource for each.
 */
package app.domain

import com.quavelio.R

enum class BatteryLevel(private val threshold: Int, val imageRes: Int, val bottleImageRes: Int, val descriptionRes: Int) {
  LOW(threshold = 35, imageRes = 2131231451, bottleImageRes = R.drawable.bottle_battery_low, descriptionRes = R.string.battery_low),
  MEDIUM(threshold = 70, imageRes = 2131231450, bottleImageRes = R.drawable.bottle_battery_medium, descriptionRes = R.string.battery_medium),
  FULL(threshold = 100, imageRes = 2131231449, bottleImageRes = R.drawable.bottle_battery_full, descriptionRes = R.string.battery_full);

  companion object {
    /**
     * Any level that lies in no range falls back to FULL. For example, -5 and 150 both give FULL,
     * and 36 gives MEDIUM.
     */
    fun forLevel(level: Int): BatteryLevel = values().firstOrNull { level in it.range() } ?: FULL
  }

  /**
   * Each range starts one past the previous constant's threshold, or at 0 for the first. This
   * gives LOW 0..35, MEDIUM 36..70 and FULL 71..100.
   */
  fun range(): IntRange = ordinal
      .let { values().getOrNull(it - 1) }
      .let { if (it != null) it.threshold + 1 else 0 }
      .let { it..threshold }
}

package accessibility

import android.view.View

/**
 * Gives the view a spoken label that replaces its visible text (for texts such as "1h 02m 03s"
 * that read badly). Whether the view itself is announced is left to its importantForAccessibility.
 */
fun View.setBetterAccessibilityLabel(label: CharSequence?) {
    contentDescription = label
}

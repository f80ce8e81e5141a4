/*
 * Pairs the drawables a tab filter shows when unselected and selected.
 */
package sustainability

import android.graphics.drawable.Drawable

data class ActivityTabFilterIcon(
    val unselectedIcon: Drawable?,
    val selectedIcon: Drawable?,
)

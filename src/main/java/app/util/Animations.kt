package app.util

import android.content.Context
import android.provider.Settings

/**
 * False when the user has switched animations off (animator duration scale 0 in the developer or
 * accessibility settings).
 */
val Context.areAnimationsEnabled: Boolean
    get() = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

fun areAnimationsEnabled(context: Context): Boolean = context.areAnimationsEnabled

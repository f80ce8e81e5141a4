/*
 * Each call reads the context's areAnimationsEnabled value.
 */
package app.ui

import android.content.Context
import app.util.areAnimationsEnabled

class ContextProvider(private val context: Context) : () -> Boolean {
    override fun invoke(): Boolean = context.areAnimationsEnabled
}

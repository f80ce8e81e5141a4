package app.auth2

import android.content.Context
import android.widget.LinearLayout
import app.ui.binding.SearchInputBinding

/**
 * [LinearLayout] that holds a [SearchInputBinding] in its [binding] property.
 */
class BindingLinearLayout(context: Context) : LinearLayout(context) {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchInputBinding
}

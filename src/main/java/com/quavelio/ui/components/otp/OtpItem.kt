/*
 * Inflates the otp_item layout into this LinearLayout and wraps it, with its etMain EditText, in
 * an EditTextLinearBinding, which OtpView reads as one digit field.
 */
package com.quavelio.ui.components.otp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.quavelio.R
import app.ui.binding.EditTextLinearBinding
import androidx.viewbinding.ViewBindings

class OtpItem(context: Context) : LinearLayout(context) {
    var binding: EditTextLinearBinding

    /**
     * The attribute set is ignored, so inflating from XML builds the same item as building it in
     * code.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context)

    init {
        val view = View.inflate(context, R.layout.otp_item, this)
        val editText = ViewBindings.findChildViewById(view, R.id.etMain) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.etMain)}")
        this.binding = EditTextLinearBinding(view as LinearLayout, editText)
    }
}

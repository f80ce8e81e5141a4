/*
 * Builds a rounded text-input field from an inflated layout that holds a header, an EditText and a
 * validation-error label, all gathered in an EditTextBinding. The constructor checks each required
 * child in turn and throws if one is absent. It then fills the header text and hint from styled
 * attributes. The error label is hidden unless validation is requested.
 */
package com.quavelio.ui.components.rounded

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.quavelio.R.styleable as Styleable
import app.ui.binding.EditTextBinding
import app.util.ViewUtils.hide
import com.quavelio.R

class RoundedEditText : LinearLayout {
    lateinit var binding: EditTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflated with attachToRoot set, so view is this layout itself and becomes the binding
        // root.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_rounded_edittext, this, true)

        // Looks up the required child views, remembering the first one that is missing
        var missingId = R.id.etValue
        // Before each lookup, missingId is advanced to that view's id, so when a view is absent
        // the exception names exactly that one.
        val etValue = ViewBindings.findChildViewById<EditText>(view, R.id.etValue)
        if (etValue != null) {
            missingId = R.id.llValue
            // llValue is only checked for presence and is not stored in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llValue) != null) {
                missingId = R.id.tvHeader
                val tvHeader = ViewBindings.findChildViewById<TextView>(view, R.id.tvHeader)
                if (tvHeader != null) {
                    missingId = R.id.tvValidationError
                    val tvValidationError = ViewBindings.findChildViewById<TextView>(view, R.id.tvValidationError)
                    if (tvValidationError != null) {
                        binding = EditTextBinding(view as LinearLayout, etValue, tvHeader, tvValidationError)

                        val a = context.theme
                            .obtainStyledAttributes(attrs, Styleable.RoundedEditText, 0, 0)

                        try {
                            // Index 2 is the header text and index 3 the hint; an attribute that
                            // is not set yields null.
                            binding.tvHeader.text = a.getString(2)
                            binding.etValue.hint = a.getString(3)
                            // Defaults to false, so the error label is hidden unless the attribute
                            // is set to true.
                            val validationRequired = a.getBoolean(1,false)

                            if (!validationRequired) binding.tvValidationError.hide()
                        } finally {
                            a.recycle()
                        }
                        // Returns on success; the throw below runs only if a lookup failed.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

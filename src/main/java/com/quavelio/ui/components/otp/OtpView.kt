/*
 * Builds a one-time code input in one of two modes picked by a styled attribute: per-digit
 * OtpItems with spacers in a flexbox, or one text field capped at digitCount characters. In
 * per-digit mode, watchers store each digit in values by position and call setFocus, which moves
 * focus forward or, once no slot is null, joins the slots and reports onComplete. The single-field
 * mode reports onComplete or onIncomplete after every edit, and every callback is dropped while
 * listener is null.
 */
package com.quavelio.ui.components.otp

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.quavelio.R
import com.google.android.flexbox.FlexboxLayout
import com.quavelio.databinding.OtpViewBinding
import app.ui.binding.SearchInputBinding
import com.quavelio.R.styleable as Styleable
import app.util.ViewUtils
import androidx.viewbinding.ViewBindings
import app.auth2.BindingLinearLayout
import app.auth2.OtpBackspaceListener

class OtpView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private var digitCount: Int = 4
    @JvmField val editTexts: ArrayList<EditText> = arrayListOf()
    /**
     * Maps each digit position to its entered text, null while empty; keys 0 to digitCount-1 are
     * inserted in order, and mutableMapOf keeps insertion order, so joining the values gives the
     * code in position order.
     */
    @JvmField val values: MutableMap<Int, String?> = mutableMapOf()

    var binding: OtpViewBinding

    @JvmField var listener: OtpListener? = null

    private var mode: Int = NO_VALUE

    init {
        val view = View.inflate(context, R.layout.otp_view, this)
        val mainLayout = ViewBindings.findChildViewById(view, R.id.llMain) as FlexboxLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMain)}")
        val resendButton = ViewBindings.findChildViewById(view, R.id.resendOTP) as Button?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.resendOTP)}")
        val timerText = ViewBindings.findChildViewById(view, R.id.timerOTP) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.timerOTP)}")
        // The validation error view is required by the layout but not kept in the binding
        ViewBindings.findChildViewById(view, R.id.tvValidationError) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvValidationError)}")
        binding = OtpViewBinding(view as LinearLayout, mainLayout, resendButton, timerText)
        // Reads the first two attributes of the OtpView styleable by index: digit count,
        // defaulting to 4, and mode, defaulting to NO_VALUE.
        val typedArray = this.context.theme.obtainStyledAttributes(
            attrs,
            Styleable.OtpView,
            0, 0
        )
        // The views are built in finally, so the layout is assembled and the array recycled even
        // if reading an attribute throws; a mode other than NO_VALUE or 1 leaves the flexbox
        // empty.
        try {
            digitCount = typedArray.getInt(0, 4)
            mode = typedArray.getInt(1, NO_VALUE)
        } finally {
            // Clear all views first
            binding.mainLayout.removeAllViewsInLayout()
            when (mode) {
                NO_VALUE -> {
                    repeat(digitCount) {
                        values[it] = null
                        addOtpItem(it)
                    }
                    attachWatchers()
                    // Focuses the first digit and opens the keyboard; this needs a digitCount of
                    // at least one, because first() throws on an empty list.
                    with(editTexts.first()) {
                        requestFocus()
                        ViewUtils.showKeyboard(this)
                    }
                }
                1 -> {
                    addTextField()
                }
            }
            binding.mainLayout.requestLayout()
            typedArray.recycle()
        }
    }


    private fun addTextField() {
        val textField = BindingLinearLayout(context)
        val view = View.inflate(context, R.layout.otp_text_field, textField)
        val editText = ViewBindings.findChildViewById(view, R.id.etMain) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.etMain)}")
        textField.binding = SearchInputBinding(view as LinearLayout, editText)
        val textFieldBinding = textField.binding
        textFieldBinding.rootView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        textFieldBinding.queryField.apply {
            // Caps input at digitCount characters, so a length equal to digitCount is the only
            // complete state.
            filters = arrayOf(InputFilter.LengthFilter(digitCount))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Runs after every edit: with digitCount 4, typing the fourth character calls
                // onComplete with the whole text, and deleting one afterwards calls onIncomplete.
                override fun afterTextChanged(s: Editable) {
                    when {
                        s.length == digitCount -> listener?.onComplete(s.toString())
                        else -> listener?.onIncomplete()
                    }
                }

            })

        }
        binding.mainLayout.addView(textField)
    }

    private fun addOtpItem(i: Int) {
        val otpItem = OtpItem(context).apply {
            // Each digit field gets a consecutive id starting at otp_start_id
            binding.inputField.id = R.id.otp_start_id + i
            editTexts.add(binding.inputField)
        }
        binding.mainLayout.addView(otpItem)
        // Spacers go only between items, so 4 digits get 3 spaces of spacing_10 width.
        if (i < digitCount - 1) {
            binding.mainLayout.addView(Space(context).apply {
                val width = context.resources.getDimension(R.dimen.spacing_10).toInt()
                layoutParams = LayoutParams(width, 0)
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachWatchers() {
        for ((index, editText: EditText) in editTexts.withIndex()) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Only non-blank text is stored here, so clearing a field does not reset its slot
                // through this watcher; a stored digit then drives setFocus for this position.
                override fun afterTextChanged(s: Editable) {
                    if (!s.toString().isBlank()) {
                        values[index] = s.toString().ifBlank { null }
                        setFocus(index)
                    }
                }
            })
            editText.setOnKeyListener(OtpBackspaceListener(editText, this, index))
        }
    }

    /**
     * Scans slots in position order and stops at the first null, then focuses the field after
     * index rather than the empty slot, unless index is the last position. With digitCount 4 and
     * slots 1, 2, null, null, setFocus(1) focuses editTexts[2]; once the slots hold 1, 2, 3, 4, it
     * calls onComplete with 1234.
     */
    fun setFocus(index: Int) {
        for (value: String? in values.values) {
            if (value == null) {
                when {
                    index < digitCount - 1 -> editTexts[index + 1].requestFocus()
                }
                return
            }
        }
        listener?.onComplete(values.values.joinToString(""))
    }

    interface OtpListener {
        fun onComplete(value: String)
        fun onIncomplete()
    }

    companion object {
        const val NO_VALUE = 0
    }
}

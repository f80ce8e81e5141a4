/*
 * A settings row that inflates its own layout and fills its label, accessibility text, arrow and
 * icon from the SettingsOption styled attributes set in XML.
 */
package com.quavelio.ui.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavelio.R
import com.quavelio.databinding.SettingsOptionLayoutBinding
import app.util.ViewUtils.hide
import app.util.setTooltip as setAccessibilityLabel
import app.util.ViewUtils.show

class SettingsOption(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Assigned in init before any other use, so it is never read unset.
     */
    var binding: SettingsOptionLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout,
        // and bind works on the returned root.
        binding = SettingsOptionLayoutBinding.bind(inflater.inflate(R.layout.settings_option_layout, this, true))

        // Both default style arguments are 0, so values come only from the XML attributes and the
        // theme.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsOption, 0, 0)

        try {
            // The string at index 5 feeds the text, the accessibility label and the arrow
            // description, and each gets null when it is unset.
            binding.settingsTv.text = attributes.getString(5)
            binding.root.setAccessibilityLabel(attributes.getString(5))
            binding.arrow.run { contentDescription = attributes.getString(5) }
            // The arrow shows only when the boolean at index 0 is true. An unset value hides it.
            binding.arrow.run { visibility = if (attributes.getBoolean(0, false)) View.VISIBLE else View.GONE }
            val source = attributes.getDrawable(2)

            // Without a drawable the image is cleared and hidden, so the row keeps no leftover
            // icon or empty space.
            if (source != null) {
                binding.icon.setImageDrawable(source)
                binding.icon.show()
            } else {
                binding.icon.setImageDrawable(null)
                binding.icon.hide()
            }
        } finally {
            // In finally, the TypedArray is recycled even if a setter above throws.
            attributes.recycle()
        }
    }
}

/*
 * Dashboard tile that shows an icon, a title and a value. It fills them first from the
 * EcoStatsTile XML attributes and afterwards through its setters. Every text setter writes the
 * text and then passes the same text to ensureTextShadowLayer, so the two stay in step. The String
 * and SpannableString overloads differ only in how the text is stored.
 */
package com.quavelio.ui.components.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavelio.R
import com.quavelio.databinding.EcoStatsTileBinding
import extensions.ensureTextShadowLayer
import com.quavelio.R.styleable as Styleable

class EcoStatsTile(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: EcoStatsTileBinding

    init {
        // With attachToRoot true, the layout is added to this view and the call returns this view,
        // which the binding then binds.
        val layout =
            LayoutInflater.from(context).inflate(R.layout.eco_stats_tile, this, true)
        binding = EcoStatsTileBinding.bind(layout)

        val ta =
            context.theme.obtainStyledAttributes(attrs, Styleable.EcoStatsTile, 0, 0)
        try {
            // Styleable indexes used here: 0 is the icon, 1 the title and 2 the value.
            val title = ta.getString(1)
            binding.tvTitle.text = title
            binding.tvTitle.ensureTextShadowLayer(title)

            val value = ta.getString(2)
            binding.tvValue.text = value
            binding.tvValue.ensureTextShadowLayer(value)

            val icon = ta.getDrawable(0)
            binding.ivCardIcon.setImageDrawable(icon)
        } finally {
            ta.recycle()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.ensureTextShadowLayer(title)
    }

    fun setTitle(title: SpannableString) {
        // BufferType.SPANNABLE keeps the title stored as a Spannable, so its spans stay applied.
        binding.tvTitle.setText(title, TextView.BufferType.SPANNABLE)
        binding.tvTitle.ensureTextShadowLayer(title)
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
        binding.tvValue.ensureTextShadowLayer(value)
    }

    fun setValue(value: SpannableString) {
        binding.tvValue.text = value
        binding.tvValue.ensureTextShadowLayer(value)
    }

    fun setIcon(icon: Drawable) {
        binding.ivCardIcon.setImageDrawable(icon)
    }

    /**
     * Returns the size in pixels, the same unit that setTitleTextSize passes.
     */
    fun getTitleTextSize(): Float {
        return binding.tvTitle.textSize
    }

    @SuppressLint("RestrictedApi")
    fun setTitleTextSize(value: Float) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The single preset truncates the value, so 14.7
        // becomes 14 px, and the title autosizes only to that one size.
        binding.tvTitle.setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(value.toInt()), 0)
    }
}

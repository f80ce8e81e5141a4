/*
 * Compound row that inflates a layout holding an icon and a description, then fills both from the
 * XML attributes of the BcBuyBottleCardDescriptorItem styleable. setDescriptorText can replace the
 * text later.
 */
package com.quavelio.ui.components.blueCredits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavelio.R
import com.quavelio.databinding.BuyBottleBlueCreditsCardDescriptorItemBinding
import com.quavelio.R.styleable as Styleable

class BcBuyBottleCardDescriptorItem(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val binding: BuyBottleBlueCreditsCardDescriptorItemBinding

    init {
        val comingSoonLayout =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.buy_bottle_blue_credits_card_descriptor_item,
                    this,
                    false
                )
        // The layout is inflated with attachToRoot false, so it is added here by hand and the
        // binding wraps the inflated view itself.
        addView(comingSoonLayout)
        binding = BuyBottleBlueCreditsCardDescriptorItemBinding.bind(comingSoonLayout)

        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            Styleable.BcBuyBottleCardDescriptorItem,
            0, 0
        )
        try {
            // Index 0 is the icon and index 1 the description; when an attribute is absent, the
            // value is null and the view is left with no image or text.
            val icon = typedArray.getDrawable(0)
            val descriptor = typedArray.getString(1)

            binding.icon.setImageDrawable(icon)
            binding.description.text = descriptor
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
    }

    fun setDescriptorText(description: String) {
        binding.description.text = description
    }
}

/*
 * Runs once, after the row's first layout change, and gives each of two text groups one shared
 * auto-size preset: the smallest current text size in that group. Title and subtitle form one
 * group. Date, location and the included second view form the other. Texts in a group then render
 * at the same pixel size.
 */
package app.activities.list

import android.util.TypedValue
import android.view.View
import java.util.Collections

class AutoSizeTextListener(
    private val binding: ActivityListAdapter.EventViewHolder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes this a one-shot listener; otherwise every later layout would
        // apply the presets again.
        v.removeOnLayoutChangeListener(this)
        val sizes = mutableListOf(binding.binding.titleText.textSize, binding.binding.subtitleText.textSize)
        // Example: a 18.5px title and a 14.2px subtitle give 14.2, which toInt truncates to a 14px
        // preset for both views.
        val listTextSize = Collections.min(sizes)
        binding.binding.titleText.setAutoSizeTextTypeUniformWithPresetSizes(
            intArrayOf(listTextSize.toInt()), TypedValue.COMPLEX_UNIT_PX
        )
        binding.binding.subtitleText.setAutoSizeTextTypeUniformWithPresetSizes(
            intArrayOf(listTextSize.toInt()), TypedValue.COMPLEX_UNIT_PX
        )
        val list2 = mutableListOf(
            binding.binding.dateText.textSize, binding.binding.locationText.textSize, binding.binding.includedItem.secondView.textSize
        )
        // Same rule for the second group: the smallest of the three sizes becomes the only preset
        // for all three views.
        val listTextSize2 = Collections.min(list2)
        binding.binding.dateText.setAutoSizeTextTypeUniformWithPresetSizes(
            intArrayOf(listTextSize2.toInt()), TypedValue.COMPLEX_UNIT_PX
        )
        binding.binding.locationText.setAutoSizeTextTypeUniformWithPresetSizes(
            intArrayOf(listTextSize2.toInt()), TypedValue.COMPLEX_UNIT_PX
        )
        binding.binding.includedItem.secondView.setAutoSizeTextTypeUniformWithPresetSizes(
            intArrayOf(listTextSize2.toInt()), TypedValue.COMPLEX_UNIT_PX
        )
    }
}

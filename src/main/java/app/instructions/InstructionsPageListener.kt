/*
 * Recolors the instructions dot indicator when a ViewPager page is selected. The color comes from
 * a color resource named after the page index. Scroll callbacks are ignored.
 */
package app.instructions

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quavelio.ui.instructions.view.InstructionsFragment

class InstructionsPageListener(private val fragment: InstructionsFragment)
    : ViewPager.OnPageChangeListener {


    override fun onPageSelected(position: Int) {
        // The resource is looked up by name. Page 2 resolves to the color named dot_color_2, so
        // each page index needs a matching color resource.
        val selectedDotColor = fragment.resources.getIdentifier(
            "dot_color_$position",
            "color",
            fragment.requireContext().packageName
        )
        timber.log.Timber.d("Page Selected $position")
        fragment.binding.dotIndicator
            .selectedDotColor = ContextCompat.getColor(fragment.requireContext(), selectedDotColor)
    }

    /**
     * Only the selected page matters here, so scroll progress is ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }


}

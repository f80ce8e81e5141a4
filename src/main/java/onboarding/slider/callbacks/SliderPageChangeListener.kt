/*
 * Restyles the slider for whichever ViewPager2 page is selected. It sets the slide view's content
 * description from the slide's title and description. It looks up the page's colour array and dot
 * colour by resource name and pushes them to the background view, particle view and page
 * indicator. It then labels the next button, while the scroll callbacks do nothing.
 */
package onboarding.slider.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.quavelio.R
import com.quavelio.ui.onboarding.slider.view.SliderFragment

class SliderPageChangeListener(private val fragment: SliderFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        timber.log.Timber.d("Page Selected $position")

        // Title and description are joined by a newline so accessibility services read both.
        fragment.binding.slideView.contentDescription =
            fragment.slides[position].screenTitle + "\n" + fragment.slides[position].screenDescription

        // Resource names are built from the position, so position 2 reads array slider_page_2 and
        // color program_dot_color_2; every page index needs both resources.
        val colors = fragment.resources.getIdentifier(
            "slider_page_$position", "array", fragment.requireContext().packageName
        )
        val particlesColors = fragment.resources.getIntArray(colors)

        fragment.binding.backgroundView.setColorsArray(particlesColors)

        val resId = fragment.resources.getIdentifier(
            "program_dot_color_$position", "color", fragment.requireContext().packageName
        )

        fragment.binding.pageIndicator.selectedDotColor = (
            androidx.core.content.ContextCompat.getColor(
                fragment.requireContext(), resId
            )
        )

        // toTypedArray boxes the IntArray into an Array<Int> for setParticleColors.
        val colorsIntegers = particlesColors.toTypedArray()

        fragment.binding.particleView.setParticleColors(colorsIntegers)

        // This detects the last page: with 4 slides, position 3 shows lets_go and positions 0 to 2
        // show next.
        if (fragment.slides.size == position + 1) {
            fragment.binding.nextButton.setButtonText(fragment.getString(R.string.lets_go))
        } else {
            fragment.binding.nextButton.setButtonText(fragment.getString(R.string.next))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

}

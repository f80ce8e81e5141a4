/*
 * A bottom sheet that lets the user make a connected bottle blink. Clicking the spot button pushes
 * a Blinking event to BleClient, plays spin, zoom and blob animations, and disables the button.
 * After 2.5 seconds, a coroutine plays the reverse animations, hides the blink view and tries to
 * re-enable the button. BatteryStatusObserver, registered in setupObservers, keeps isStopped and
 * the button state in line with the device's connection. Because enableSpotButton checks
 * isStopped, a disconnect during the wait keeps the button disabled.
 */
package galritia

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBottomSheetDialogFragment
import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.R
import com.quavelio.databinding.GalriTiaBottomsheetBinding as DetailScrollBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main.MainViewModel
import app.resource.getFloatValue
import com.jakewharton.rxbinding4.view.clicks

class GalriTiaBottomSheet() : BaseBottomSheetDialogFragment<DetailScrollBinding>() {

    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Starts true, so the spot button cannot be enabled until the observer sees a connected
     * device.
     */
    var isStopped = true

    override val themeResId: Int get() = R.style.BottomSheetDialogTheme_Primary

    override fun inflateBinding(): DetailScrollBinding =
        DetailScrollBinding.inflate(layoutInflater)

    override fun getSheetHeight(): Int =
        binding.root.height

    override fun onContentReady() {

        binding.spotButton
                .clicks()
                .subscribe {
                    announceForAccessibility(getString(R.string.bottle_started_blinking_description))
                    BleClient.pushEvent(BleEvent.Blinking(isReadyToBlink = true))
                    // With shareInterpolator set to false, each child animation keeps its own
                    // interpolator. fillAfter holds the bottle in its spun, zoomed end state until
                    // the reverse set replaces it.
                    val animationSet = AnimationSet(false)
                    animationSet.fillAfter = true

                    val spinAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_bottle)
                    animationSet.addAnimation(spinAnimation)

                    val zoomAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in_bottle)
                    animationSet.addAnimation(zoomAnimation)

                    binding.waterBottle.startAnimation(animationSet)

                    // One Animation instance drives both right-side views so they move in step;
                    // the left pair shares currentLeftIntersection the same way.
                    val currentIntersectionAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.move_blob_right)
                    binding.rightIntersection
                            .startAnimation(currentIntersectionAnim)
                    binding.rightParticles
                            .startAnimation(currentIntersectionAnim)

                    val currentLeftIntersection = AnimationUtils.loadAnimation(requireContext(), R.anim.move_blob_left)
                    binding.leftIntersection.startAnimation(currentLeftIntersection)
                    val blinkingInfiniteAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottle_blink_anim)

                    binding.leftParticles.startAnimation(currentLeftIntersection)
                    // When the forward set ends, the listener starts the blink loop, which
                    // restarts itself each time it ends.
                    animationSet.setAnimationListener(
                        BlinkAnimationListener(this, blinkingInfiniteAnim),
                    )


                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if
                    // the fragment's lifecycle ends before the delay is over.
                    lifecycleScope.launch {

                        // Wait 2.5 seconds before reverting the animations
                        delay(2500L)

                        // Mirrors the forward set with the reverse spin and zoom-out, again
                        // keeping the end state.
                        val reverseAnimationSet = AnimationSet(false)
                        reverseAnimationSet.fillAfter = true

                        val spinAnimationReverse = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_bottle_reverse)
                        reverseAnimationSet.addAnimation(spinAnimationReverse)

                        val zoomAnimationReverse = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_out_bottle)
                        reverseAnimationSet.addAnimation(zoomAnimationReverse)

                        binding.waterBottle.startAnimation(reverseAnimationSet)

                        val currentIntersectionAnimReverse = AnimationUtils.loadAnimation(requireContext(), R.anim.return_blob_right)
                        binding.rightIntersection
                                .startAnimation(currentIntersectionAnimReverse)

                        binding.rightParticles
                                .startAnimation(currentIntersectionAnimReverse)


                        val currentLeftIntersectionRevers = AnimationUtils.loadAnimation(requireContext(), R.anim.return_blob_left)
                        binding.leftIntersection.startAnimation(currentLeftIntersectionRevers)

                        binding.leftParticles.startAnimation(currentLeftIntersectionRevers)
                        // Setting alpha to 0 hides the blink view while its animation is
                        // cancelled.
                        binding.blink.alpha = 0f
                        binding.blink.animation?.cancel()
                        announceForAccessibility(getString(R.string.bottle_stopped_blinking_description))
                        // This only takes effect if the device is still connected, that is,
                        // isStopped is false.
                        enableSpotButton()
                    }
                    // Runs as soon as the coroutine is launched, before its delay. This keeps the
                    // button disabled for the whole 2.5-second sequence, so further taps do not
                    // start overlapping runs.
                    disableSpotButton()

                }
                .scopeTo(this)


        // The close button simply dismisses the sheet.
        binding.closeSpot
                .clicks()
                .subscribe {
                    dismiss()
                }
                .scopeTo(this)
    }

    override fun setupObservers() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.bluetoothState
                .observe(viewLifecycleOwner, BatteryStatusObserver(this))
    }

    override fun onDestroyView() {
        // Stops the animations on the five animated views before the base class tears the view
        // down.
        binding.waterBottle.clearAnimation()
        binding.waterBottle.animation?.cancel()
        binding.rightIntersection.clearAnimation()
        binding.rightParticles.clearAnimation()
        binding.leftIntersection.clearAnimation()
        binding.leftParticles.clearAnimation()
        super.onDestroyView()
    }

    fun announceForAccessibility(text: String) {
        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // When accessibility is off, no event is built or sent.
        if (!accessibilityManager.isEnabled) {
            return
        }
        // Builds an announcement event carrying the given text for accessibility services such as
        // screen readers to speak.
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = event.javaClass.name
        event.packageName = requireContext().packageName
        event.text.add(text)
        accessibilityManager.sendAccessibilityEvent(event)
    }

    fun disableSpotButton() {
        binding.spotButton.isEnabled = false
        // The disabled look comes from dimming spotBottle by an alpha taken from resources.
        binding.spotBottle.alpha = getFloatValue(R.dimen.spot_button_disabled_alpha)
    }

    fun enableSpotButton() {
        // Does nothing while isStopped is true, so the button stays disabled while the device is
        // disconnected.
        if (!isStopped) {
            binding.spotButton.isEnabled = true
            binding.spotBottle.alpha = 1f
        }
    }


}

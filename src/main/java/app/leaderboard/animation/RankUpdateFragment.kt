/*
 * Shows a rank-change screen that animates a user's move from an old rank to a new rank, both
 * passed in as fragment arguments, and announces the change to accessibility services. onCreate
 * reads the two rank strings. onViewCreated compares them as numbers, fills the upper and lower
 * rank texts, shows either the rise figure or the fall figure, and starts view animations plus an
 * ObjectAnimator on a custom translation property. It then sets the root's content description and
 * sends an announcement built from the same text. Tapping the root calls dismiss, and
 * onDestroyView clears the running view animations before the base class releases the binding.
 */
package app.leaderboard.animation

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.resource.getColor
import app.resource.getDimension as getDimensionPx
import app.resource.getFloatValue
import app.ui.base.BaseScreenFragment
import app.ui.binding.LeaderboardRankUpdateBinding
import app.util.ViewUtils.hide
import app.util.ViewUtils.setAccessibleText
import app.util.ViewUtils.show
import com.quavelio.R
import health.viewmodel.HealthViewModel
import kotlinx.coroutines.launch

class RankUpdateFragment : BaseScreenFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this fragment through viewModels and built by KodeinViewModelFactory with no
     * extras. It is created lazily on first access, which is the observe call in onViewCreated.
     */
    private val viewModel: HealthViewModel by viewModels {
        KodeinViewModelFactory(
            this, null
        )
    }

    /**
     * Both ranks must hold integer text, because onViewCreated calls toInt on them. An empty or
     * non-numeric value, including the empty default used when an argument is missing, throws
     * NumberFormatException.
     */
    private var newRank = ""
    private var oldRank = ""

    // The base class keeps the inflated binding; it is only valid between onCreateView and onDestroyView.
    override val binding get() = viewBinding!! as LeaderboardRankUpdateBinding

    override fun createBinding() = LeaderboardRankUpdateBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newRank = arguments?.getString("NEW_RANK", "") ?: ""
        oldRank = arguments?.getString("OLD_RANK", "") ?: ""
    }

    override fun onDestroyView() {
        // These calls run before super.onDestroyView so that binding can still be resolved while
        // the animations are cleared.
        binding.userRise.clearAnimation()
        binding.userFall.clearAnimation()
        binding.upperRankingText.clearAnimation()
        binding.lowerRankingText.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenOpenedText = getString(R.string.rank_update_announcement)
        binding.root.announceForAccessibility(screenOpenedText)
        // The observer only returns early on a null state, and the rank display below does not
        // read the state at all.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state == null) {
                return@Observer
            }
        })

        binding.root.setOnClickListener {
            this.dismiss()
        }
        val changeText: String
        // A smaller number is a better rank. With old 5 and new 3, 3 < 5 selects the rise branch,
        // so the upper text shows 3 and the lower text shows 5. Equal ranks, such as 4 and 4, fall
        // through to the else branch and get the fall wording.
        if (newRank.toInt() < oldRank.toInt()) {

            binding.lowerRankingText.text = oldRank
            binding.upperRankingText.text = newRank

            binding.titleText.text = getString(R.string.keep_going)
            binding.titleText.setAccessibleText(getString(R.string.keep_going))
            binding.messageText.text = getString(R.string.rise_text)
            binding.messageText.setAccessibleText(getString(R.string.rise_text))
            binding.userFall.hide()
            binding.userRise.show()
            binding.lowerRankingText.alpha = 1f
            val alphaTxt = getFloatValue(R.dimen.rank_tex_alpha)

            // The new rank starts dimmed and small. It then animates to full alpha over 1300 ms
            // while the old rank fades to 0.5.
            binding.upperRankingText.apply {
                alpha = alphaTxt
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getDimensionPx(R.dimen.rank_update_text_size_small)
                )
                setTextColor(getColor(R.color.color_white))
                setShadowLayer(
                    0f,
                    0f,
                    0f,
                    Color.TRANSPARENT
                )
            }
            // Given a single value of 0f, ObjectAnimator reads its start value through this
            // property and animates it down to 0.
            val upTranslation = RiseTranslationProperty(this, Float::class.java)
            val animUp = AnimationUtils.loadAnimation(requireContext(), R.anim.move_up)
            val animFadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_out_fade_out)
            val animFadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in_fade_in)

            binding.upperRankingText.animate().alpha(1f).setDuration(1300).start()
            binding.upperRankingText.startAnimation(animFadeIn)
            binding.lowerRankingText.animate().alpha(0.5f).setDuration(1300).start()
            binding.lowerRankingText.startAnimation(animFadeOut)
            binding.userRise.startAnimation(animUp)

            // lifecycleScope dispatches on the main thread, so starting the animator here stays on
            // the UI thread.
            lifecycleScope.launch {
                ObjectAnimator.ofFloat(binding.userRise, upTranslation, 0f).start()
            }

            // The format arguments are the old rank first and the new rank second. The same order
            // is used in the fall branch.
            changeText = getString(R.string.rank_change_up, oldRank, newRank)
            announce("$changeText \n ${getString(R.string.skip_text)}")
            binding.root.contentDescription = changeText + " \n " + getString(R.string.skip_text)
        } else {
            // This mirrors the rise branch: the old rank sits on top at full alpha, and the new
            // rank sits below in the dimmed, small style.
            binding.lowerRankingText.text = newRank
            binding.upperRankingText.text = oldRank
            binding.titleText.text = getString(R.string.oh_no)
            binding.messageText.text = getString(R.string.fall_text)
            binding.userRise.hide()
            binding.userFall.show()
            binding.upperRankingText.alpha = 1f
            val alphaTxt = getFloatValue(R.dimen.rank_tex_alpha)
            binding.lowerRankingText.apply {
                alpha = alphaTxt
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getDimensionPx(R.dimen.rank_update_text_size_small)
                )
                setShadowLayer(
                    0f,
                    0f,
                    0f,
                    Color.TRANSPARENT
                )
                setTextColor(getColor(R.color.color_white))
            }
            val downTranslation = FallTranslationProperty(this, Float::class.java)
            val animDown = AnimationUtils.loadAnimation(requireContext(), R.anim.move_down)
            val animFadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_out_fade_out)
            val animFadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in_fade_in)

            // In this branch the view animations and the animator all start inside one coroutine,
            // while the rise branch starts its view animations directly.
            lifecycleScope.launch {
                binding.userFall.startAnimation(animDown)
                binding.lowerRankingText.startAnimation(animFadeIn)
                binding.upperRankingText.startAnimation(animFadeOut)
                ObjectAnimator.ofFloat(binding.userFall, downTranslation, 0f).start()
            }
            changeText = getString(R.string.rank_change_down, oldRank, newRank)
            announce("$changeText \n ${getString(R.string.skip_text)}")
            binding.root.contentDescription = changeText + " \n " + getString(R.string.skip_text)

        }

    }

    /**
     * The event is sent only when accessibility is enabled. The cast requires an attached context,
     * which onViewCreated provides.
     */
    fun announce(message: String) {
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.className = RankUpdateFragment::class.java.name
            event.packageName = requireContext().packageName
            // The message already contains the skip hint, so the announcement matches the root's
            // content description.
            event.text.add(message)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}

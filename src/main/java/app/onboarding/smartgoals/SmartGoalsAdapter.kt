/*
 * Binds onboarding pager pages from a list of WelcomeScreenDto items and plays an entrance
 * sequence on the first page. onBindViewHolder copies the holder's views into adapter fields and
 * fills their text, including a styled span over one phrase. It loads each page's image. On the
 * first bind of position 0 it chains animations: the circle pops in, then spins in an endless
 * loop, then the illustration, title and descriptions slide in, and finally finishListener is
 * notified. Later binds show every view at once. The spinningViews list is shared across binds so
 * a view gets only one rotation loop.
 */
package app.onboarding.smartgoals

import android.animation.Animator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dto.WelcomeScreenDto
import app.logging.Logger
import app.resource.getColor
import app.resource.getFont
import app.resource.getString as getString2
import app.ui.binding.ProfileBinding
import app.util.ViewUtils
import app.util.areAnimationsEnabled
import coil.load
import coil.request.CachePolicy
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.internal.CustomTypefaceSpan

class SmartGoalsAdapter(
        var finishListener: OnFinishedListener?
) : RecyclerView.Adapter<SmartGoalsAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; getItemCount reads its size directly.
     */
    var screens: List<WelcomeScreenDto> = emptyList()
    /**
     * These view fields are overwritten on every bind, so they always refer to the most recently
     * bound holder's views.
     */
    var titleView: TextView? = null
    var descriptionView: TextView? = null
    var description2View: TextView? = null
    var circleView: ImageView? = null
    var illustrationView: ImageView? = null
    /**
     * A single span instance is reused for every bind; it holds no per-page state.
     */
    private val gradientSpan = GradientSpan()
    /**
     * Cleared as soon as the pop-in starts, so the entrance sequence runs at most once per adapter
     * instance.
     */
    private var isFirstAnimation = true

    override fun getItemCount() = screens.size
    private var animationRunning = false
    /**
     * Turns the view a full 360 degrees over 3000 ms, then waits 1000 ms and calls itself again,
     * so the spin repeats with no end while animations stay enabled.
     */
    private fun rotateView(view: ImageView?) {
        // When animations are disabled, nothing runs and the view is not recorded, so each later
        // bind calls this again and it does nothing again.
        if (areAnimationsEnabled(HealthApplication.instance)) {
            view?.animate()
                    ?.rotationBy(360f)
                    ?.setDuration(3000)
                    ?.setInterpolator(AccelerateDecelerateInterpolator())
                    ?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The restart is posted on the main looper because the next rotation
                            // must be started from the UI thread.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(Runnable {
                                rotateView(view)
                            }, 1000)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            Logger.tag("ANIMATION")
                            Logger.debug("onAnimationCancel")
                            // Detaches this listener from the view's animator after a
                            // cancellation.
                            view?.animate()?.setListener(null)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })?.start()
            // This runs on every call, including each repeat from onAnimationEnd; each view is
            // added only once.
            if (view !in spinningViews) spinningViews.add(view)
        }
    }

    /**
     * Each bind rebuilds the same styled text for description2View and picks either the animated
     * path or the static path for the page.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = screens[position]

        Logger.tag("ANIMATION bind")
        Logger.debug("position: " + holder.layoutPosition)

        titleView = holder.binding.titleView
        illustrationView = holder.binding.illustrationView
        descriptionView = holder.binding.descriptionView
        description2View = holder.binding.description2View
        circleView = holder.binding.avatarView

        val smartGoals = getString2(R.string.smart_goals)
        val smartGoalsTypefaceSpan = CustomTypefaceSpan(
                getFont(R.font.font_extra_bold)!!, "gilroy"
        )
        // The smart_goals string must occur inside first_instruction_description_smart. Both spans
        // cover the range from indexOf(smartGoals) to that index plus the phrase length.
        val spannable = SpannableString(getString2(R.string.first_instruction_description_smart))

        spannable.setSpan(
                gradientSpan,
                getString2(R.string.first_instruction_description_smart).indexOf(smartGoals),
                getString2(R.string.first_instruction_description_smart).indexOf(smartGoals) + smartGoals.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
                smartGoalsTypefaceSpan, getString2(R.string.first_instruction_description_smart).indexOf(smartGoals),
                getString2(R.string.first_instruction_description_smart).indexOf(smartGoals) + smartGoals.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        description2View?.text = spannable
        titleView?.text = item.screenTitle
        titleView?.let {
            ViewUtils.bindText(it, item.screenTitle)
        }
        descriptionView?.text = item.screenDescription

        // The memory cache is turned off, so every bind loads the image again instead of reusing a
        // cached bitmap.
        illustrationView?.run {
            load(item.imageResource) {
                memoryCachePolicy(CachePolicy.DISABLED)
            }
        }




        // The branch uses the holder's layout position, not the position argument.
        if (holder.layoutPosition == 0) {
            circleView?.let { circle ->
                val illustration = illustrationView
                val title = titleView
                val description = descriptionView
                val description2 = description2View




                // Entrance sequence: illustration, then title, then both descriptions together
                fun animateIllustration() {
                    val isNull = illustration == null
                    Logger.debug("animateIllustration, is view null? $isNull")
                    if (illustration != null) {
                        ViewUtils.show(illustration)

                        val animation = AnimationUtils.loadAnimation(
                                HealthApplication.instance,
                                R.anim.slide_from_right
                        )
                        animation.setAnimationListener(object :
                                Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                // The title slides in first. Its end callback then slides in both
                                // descriptions, and their end fires onFinished.
                                this@SmartGoalsAdapter.animateIllustration(title, null) {
                                    this@SmartGoalsAdapter.animateIllustration(description, description2) {
                                        finishListener?.onFinished()
                                    }
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })


                        illustration.startAnimation(animation)
                    }
                }

                // Runs after the pop-in ends: the circle starts its endless spin while the
                // illustration slide begins at the same time.
                fun circleAnimFinished() {
                    rotateView(circle)
                    animateIllustration()
                }


                // The circle is shown only when zoom_in ends, so it stays hidden for as long as
                // that animation is running.
                if (isFirstAnimation) {
                    val popInAnimation: Animation =
                            AnimationUtils.loadAnimation(HealthApplication.instance, R.anim.zoom_in)
                    popInAnimation.setAnimationListener(
                            object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {}
                                override fun onAnimationEnd(animation: Animation?) {
                                    ViewUtils.show(circle)
                                    circleAnimFinished()
                                }

                                override fun onAnimationRepeat(animation: Animation?) {}
                            }
                    )
                    circle.startAnimation(popInAnimation)
                    isFirstAnimation = false
                } else {
                    ViewUtils.show(circle)
                    illustration?.let { ViewUtils.show(it) }

                    title?.let { ViewUtils.show(it) }
                    description?.let { ViewUtils.show(it) }
                    description2?.let { ViewUtils.show(it) }
                    // Skipping views already in spinningViews keeps a second rotation loop from
                    // stacking on the same circle.
                    if (circle !in spinningViews) rotateView(circle)


                    finishListener?.onFinished()
                }
            }
        } else {
            // Only the first page shows the second description; all other pages hide it.
            description2View?.let { ViewUtils.hide(it) }
            circleView?.let { ViewUtils.show(it) }
            illustrationView?.let { ViewUtils.show(it) }
            titleView?.let { ViewUtils.show(it) }
            descriptionView?.let { ViewUtils.show(it) }
            if (circleView !in spinningViews) rotateView(circleView)
            finishListener?.onFinished()
        }
    }

    /**
     * Inflates item_viewpager and requires the root to be a NestedScrollView. The frameLayout
     * child is checked for presence only and is not passed to the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_viewpager, parent, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.frameLayout
        if (view.findViewById<FrameLayout>(R.id.frameLayout) != null) {
            missingId = R.id.ivCircle
            val circle = view.findViewById<AppCompatImageView>(R.id.ivCircle)
            if (circle != null) {
                missingId = R.id.ivIllustration
                val illustration = view.findViewById<AppCompatImageView>(R.id.ivIllustration)
                if (illustration != null) {
                    missingId = R.id.tvDescription
                    val description = view.findViewById<TextView>(R.id.tvDescription)
                    if (description != null) {
                        missingId = R.id.tvDescription2
                        val description2 = view.findViewById<TextView>(R.id.tvDescription2)
                        if (description2 != null) {
                            missingId = R.id.tvTitle
                            val title = view.findViewById<TextView>(R.id.tvTitle)
                            if (title != null) {
                                return ViewHolder(
                                        ProfileBinding(
                                                view as NestedScrollView,
                                                circle,
                                                illustration,
                                                description,
                                                description2,
                                                title
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first lookup that returned null, so the exception names exactly that
        // view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    inner class ViewHolder(
            internal val binding: ProfileBinding
    ) : RecyclerView.ViewHolder(binding.root)


    /**
     * Filled by rotateView and read by both bind paths. Entries are never removed here, and the
     * list can hold a null entry when rotateView was given a null view.
     */
    val spinningViews = ArrayList<ImageView?>()

    /**
     * Shows both views and starts one slide_from_right animation on each. The callback runs from
     * that animation's end listener. If illustration is null, nothing is shown and the callback is
     * never invoked, which halts any chain waiting on it.
     */
    private fun animateIllustration(illustration: TextView?, description: TextView?, callback: () -> Unit) {
        val isNull = illustration == null
        Logger.debug("animateIllustration, is view null? $isNull")
        if (illustration != null) {
            ViewUtils.show(illustration)
            description?.let { ViewUtils.show(it) }
            val animation = AnimationUtils.loadAnimation(
                    HealthApplication.instance,
                    R.anim.slide_from_right
            )
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    callback()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            illustration.startAnimation(animation)
            description?.startAnimation(animation)
        }
    }

    /**
     * Paints the phrase with a horizontal two-colour gradient whose x range is measured from the
     * resource text itself, not from the span's actual position.
     */
    class GradientSpan : CharacterStyle(), UpdateAppearance {
        override fun updateDrawState(tp: TextPaint?) {
            val text = getString2(R.string.first_instruction_description_smart)
            val smartGoals = getString2(R.string.smart_goals)
            // smart_start is the width of the text before the phrase. smart_end is the width of
            // the phrase itself, not an end coordinate. For example, a 120 px prefix and an 80 px
            // phrase give a gradient from x = 120 to x = 200.
            val smart_start: Float? = tp?.measureText(text, 0, text.indexOf(smartGoals))
            val smart_end: Float? = tp?.measureText(text, text.indexOf(smartGoals) ,text.indexOf(smartGoals) + smartGoals.length)

            // CLAMP holds the end colours outside that range. The !! operators throw if
            // updateDrawState receives a null paint.
            tp?.shader = LinearGradient(
                    smart_start!!, 0f,
                    smart_start + smart_end!!, 0f,
                    intArrayOf(getColor(R.color.smart_goals_gradient_1), getColor(R.color.smart_goals_gradient_2)),
                    null,
                    Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * Called once the first page's entrance sequence completes, and immediately on every static
     * bind.
     */
    interface OnFinishedListener {
        fun onFinished()
    }
}

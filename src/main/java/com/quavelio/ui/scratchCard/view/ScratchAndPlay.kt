/*
 * Shows one ScratchAndPlayDto as either a booster panel or a challenge panel inside a scratch
 * layer, removing the panel that does not apply. bindCard branches first on the card's type string
 * and, for challenges, on the subscription status, then fills texts, icons, colours, dates and
 * points and wires the accept and abort taps. The scratch layout reports reveal, tap, completion
 * and progress through the ScratchCardLayoutListener methods, which forward to the optional
 * ScratchCardListener; the reveal is also written through PrefsStore. bindCard reads a
 * "scratchCardRevealed" preference at its end to decide whether the card appears already
 * uncovered. The listener should be set before bindCard, since onLoaded and onAutoCancelled are
 * only sent to a listener present during the bind.
 */
package com.quavelio.ui.scratchCard.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavelio.HealthApplication
import com.quavelio.R
import app.dto.ScratchAndPlayDto
import app.ui.ScratchAcceptCallback
import app.bottle2.DispatchClickListener
import app.bottle2.DateUtils2 as DateFormatting
import app.bottle2.PrefsStore
import app.bottle2.PrefsStore as PrefsReader
import app.domain.GroupKind
import app.domain.KpiType
import app.domain.SubscriptionState
import app.resource.getDrawable
import app.resource.getFont
import app.resource.getString as getResString
import app.resource.getStringFormatted
import app.util.ViewUtils
import app.util.formatGrouped
import com.quavelio.databinding.ScratchCardScreenBinding
import iconpicker.IconImageAdapter
import listeners.ScratchCardListener
import listeners.ScratchCardLayoutListener
import app.logging.Logger
import scratchcard.AutoSizeTextListener
import scratchcard.ClickableLinkSpan
import scratchcard.HorizontalGradientListener
import scratchcard.ImageGradientListener
import scratchcard.VerticalGradientListener
import java.util.Collections

class ScratchAndPlay constructor(context: Context, attrs: AttributeSet?) : CardView(context, attrs),
    ScratchCardLayoutListener {
    /**
     * Inflated with attachToParent true, so every child view exists and is a child of this card
     * from construction onwards.
     */
    val binding: ScratchCardScreenBinding = ScratchCardScreenBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Nullable: every callback goes through a safe call, so events that arrive while no listener
     * is set are dropped.
     */
    var listener: ScratchCardListener? = null

    init {
        // Registers this card as the scratch layout's listener, which is how the onScratch*
        // overrides below get called.
        binding.scratchViewLayout.setScratchListener(this)
    }

    /**
     * Layout for an Active challenge: dates visible, the activate button hidden and disabled, the
     * abort text shown with the given listener. The stamp is cleared because the same view may
     * have been bound before as AutoCancelled, which sets it.
     */
    private fun setupChallengeActive(listener: View.OnClickListener) = with(binding) {
        ViewUtils.show(llDates)

        btnActivateChallenge.apply {
            ViewUtils.hide(this)
            isEnabled = false
        }

        ivCancelledStamp.setImageDrawable(null)

        tvSWDescription.setText(getResString(R.string.daily_cards_paused_challenge_active))

        tvAbort.apply {
            ViewUtils.show(this)
            setOnClickListener(listener)
        }
    }

    /**
     * Layout for an Inactive challenge, the mirror of setupChallengeActive: dates and abort
     * hidden, the activate button enabled and shown, and the given listener is passed to it as its
     * activity-indicator click listener.
     */
    private fun setupChallengeInactive(listener: View.OnClickListener) = with(binding) {
        ViewUtils.hide(llDates)
        ivCancelledStamp.setImageDrawable(null)

        btnActivateChallenge.apply {
            setOnActivityIndicatorClickListener(listener)
            isEnabled = true
            ViewUtils.show(this)
        }

        ViewUtils.hide(tvAbort)

        tvSWDescription.setText(getResString(R.string.daily_cards_paused))
    }

    override fun onScratchRevealed() {
        // Persists the reveal before notifying, so the state is stored even when no listener is
        // set.
        PrefsStore.setScratchCardRevealed(true)
        listener?.onRevealed()
    }

    override fun onScratchTapped() {
        listener?.onTapped()
    }

    override fun onScratchCompleted() {
        listener?.onCompleted()
    }

    /**
     * The layout and the progress value are ignored; the listener is only told that progress
     * happened.
     */
    override fun onScratchProgress(scratchCardLayout: ScratchCardLayout, progress: Int) {
        listener?.onProgress()
    }

    /**
     * Stores the id under "scratchCardLastId" with apply, which writes asynchronously. It then
     * sets both the hidden and revealed flags to false and resets the scratch layer, so the next
     * bound card starts covered.
     */
    fun markCardDismissed(id: String): Unit = with(binding) {
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance).edit()
            .putString("scratchCardLastId", id)
            .apply()

        PrefsStore.setScratchCardHidden(false)
        PrefsStore.setScratchCardRevealed(false)

        scratchViewLayout.reset()
    }

    /**
     * Ends with a reveal check, requestLayout and onLoaded, but those steps run only when no
     * branch returns early; the early returns are an accepted booster, a Cancelled challenge, a
     * hidden AutoCancelled challenge, an unknown status and an unknown type.
     */
    fun bindCard(
        scratchCard: ScratchAndPlayDto,
        onAccept: ScratchAcceptCallback,
        onAbort: DispatchClickListener
    ): Unit = with(binding) {
        // The type string is compared with the GroupKind values; any other value drops both panels
        // in the else branch.
        when (scratchCard.type) {
            GroupKind.Booster.value -> {
                // Booster branch: the challenge panel is taken out of the scratch layer so only
                // the booster can show.
                scratchViewLayout.removeView(clChallenge)

                if (scratchCard.accepted) {
                    root.removeView(clBooster)
                    return
                } else {
                    // With a null booster nothing is bound here, but the method still goes on to
                    // the reveal check and onLoaded.
                    scratchCard.booster?.let { booster ->

                        if (findViewById<View>(clBooster.id) == null) {
                            // The panel may have been removed by an earlier bind; it is re-added
                            // only when missing, because adding a view that already has a parent
                            // throws IllegalStateException.
                            scratchViewLayout.addView(clBooster)
                        }
                        ViewUtils.show(clBooster)

                        btnActivateBooster.setOnActivityIndicatorClickListener(onAccept)

                        // Known KPI names map to drawables and unknown names are dropped by
                        // mapNotNull. For example, kpis [water, unknown, steps] give two icons:
                        // water_icon and yellow_steps_icon.
                        val iconAdapter = IconImageAdapter().apply {
                            icons = booster.kpis.mapNotNull {
                                when (it.kpiName) {
                                    KpiType.water.kpiName -> R.drawable.water_icon
                                    KpiType.training.kpiName -> R.drawable.training_icon
                                    KpiType.calories.kpiName -> R.drawable.calories_orange_icon
                                    KpiType.sleep.kpiName -> R.drawable.sleep_gray_icon
                                    KpiType.steps.kpiName -> R.drawable.yellow_steps_icon
                                    else -> null
                                }

                            }
                        }

                        rvIcons.apply {
                            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            adapter = iconAdapter

                            // RecyclerView keeps its decorations across rebinds, so without this
                            // check each bind would stack another divider. The !! throws if the
                            // divider drawable cannot be loaded.
                            if (itemDecorationCount == 0) {
                                addItemDecoration(
                                    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                                        .apply { setDrawable(getDrawable(R.drawable.divider_4)!!) }
                                )
                            }
                        }

                        tvBoosterDescription.apply {
                            ViewUtils.setStyledText(
                                textView = this,
                                text = booster.description,
                                parsedFont = getFont(R.font.font_medium_extra_bold)
                            )
                        }


                        tvMultiplier.setText(getStringFormatted(R.string.multiplier, booster.multiplier.toString()))

                        try {
                            // Stops are spaced evenly from 0 to 1, for example three colours give
                            // stops 0, 0.5 and 1. The division by size - 1 cannot be by zero
                            // inside this branch.
                            val colorsSize = booster.colors.size
                            if (colorsSize > 1) {
                                val colors = (0 until colorsSize)
                                    .map { index -> Color.parseColor(booster.colors[index]) }
                                    .toIntArray()

                                val stops = (0 until colorsSize)
                                    .map { index -> index / (booster.colors.size - 1).toFloat() }
                                    .toFloatArray()

                                // The vertical shader spans the text's height, which is only known
                                // after layout; otherwise a VerticalGradientListener applies it
                                // when layout happens.
                                if (tvMultiplier.isLaidOut && !tvMultiplier.isLayoutRequested) {
                                    tvMultiplier.paint.shader =
                                        LinearGradient(
                                            0f,
                                            0f,
                                            0f,
                                            tvMultiplier.height.toFloat(),
                                            colors,
                                            stops,
                                            Shader.TileMode.CLAMP
                                        )
                                } else {
                                    tvMultiplier.addOnLayoutChangeListener(
                                        VerticalGradientListener(
                                            this@ScratchAndPlay,
                                            colors,
                                            stops
                                        )
                                    )
                                }

                                // The same rule applies to the background: the gradient is applied
                                // now if the view is laid out, or deferred to an
                                // ImageGradientListener.
                                if (ivBoosterBackground.isLaidOut && !ivBoosterBackground.isLayoutRequested) {
                                    ViewUtils.applyGradient(
                                        view = ivBoosterBackground,
                                        colors = colors,
                                        positions = stops
                                    )
                                } else {
                                    ivBoosterBackground.addOnLayoutChangeListener(
                                        ImageGradientListener(
                                            positions = stops,
                                            colors = colors
                                        )
                                    )
                                }
                            } else if (colorsSize == 1) {
                                // A single colour becomes a plain text colour and a colour filter
                                // on the background. An empty list changes nothing, so the styling
                                // from any earlier bind stays.
                                val color = Color.parseColor(booster.colors[0])
                                tvMultiplier.setTextColor(color)
                                ivBoosterBackground.setColorFilter(color)
                            }
                        } catch (e: IllegalArgumentException) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse; the map then stops, so no gradient is applied, and the
                            // error is logged while the bind continues.
                            Logger.error(e)
                        }
                    }
                }
            }

            GroupKind.Challenge.value -> {
                // Challenge branch: the booster panel is removed from the scratch layer.
                scratchViewLayout.removeView(clBooster)

                scratchCard.challenge?.let { challenge ->

                    if (challenge.status == SubscriptionState.Cancelled.value) {
                        // A Cancelled challenge removes the panel and returns before the reveal
                        // check and onLoaded.
                        root.removeView(clChallenge)
                        return
                    }

                    // An AutoCancelled challenge is dropped the same way once the
                    // "scratchCardHidden" preference is true.
                    if (challenge.status == SubscriptionState.AutoCancelled.value &&
                        PrefsReader.getBoolean(HealthApplication.instance, "scratchCardHidden", false)
                    ) {
                        root.removeView(clChallenge)
                        return
                    }


                    if (findViewById<View>(clChallenge.id) == null) {
                        scratchViewLayout.addView(clChallenge)
                    }

                    // For every status except Inactive, the revealed flag is set through
                    // PrefsStore when the preference read here is still false; only Inactive
                    // challenges skip this step.
                    if (challenge.status != SubscriptionState.Inactive.value &&
                        !PrefsReader.getBoolean(HealthApplication.instance, "scratchCardRevealed", false)
                    ) {
                        PrefsStore.setScratchCardRevealed(true)
                    }

                    val colors = challenge.colors
                    try {
                        if (colors.size > 1) {
                            val colorsBackground = (0 until colors.size)
                                .map { index -> Color.parseColor(colors[index]) }
                                .toIntArray()

                            // These are horizontal stops, for example two colours give 0 and 1.
                            val stopsTextView = (0 until colors.size)
                                .map { index -> index.toFloat() / (colors.size - 1) }
                                .toFloatArray()

                            // The shader runs from x 0 to the view's width, so it needs a laid-out
                            // view; otherwise a HorizontalGradientListener applies it after
                            // layout.
                            if (tvChallengeDescription.isLaidOut && !tvChallengeDescription.isLayoutRequested) {
                                tvChallengeDescription.paint.shader =
                                    LinearGradient(
                                        0f,
                                        0f,
                                        tvChallengeDescription.width.toFloat(),
                                        0f,
                                        colorsBackground,
                                        stopsTextView,
                                        Shader.TileMode.CLAMP
                                    )
                            } else {
                                tvChallengeDescription.addOnLayoutChangeListener(
                                    HorizontalGradientListener(
                                        this@ScratchAndPlay,
                                        colorsBackground,
                                        stopsTextView
                                    )
                                )
                            }
                        } else if (colors.size == 1) {
                            val color = Color.parseColor(colors[0])
                            tvChallengeDescription.setTextColor(color)
                        }
                    } catch (e: IllegalArgumentException) {
                        Logger.error(e)
                    }

                    ViewUtils.show(clChallenge)

                    // The points go through formatGrouped before they are shown.
                    llPoints.rewardText.text = formatGrouped(challenge.points)

                    ViewUtils.setStyledText(
                        textView = tvChallengeDescription,
                        text = challenge.description,
                        parsedFont = getFont(R.font.font_medium_extra_bold)
                    )

                    // Both dates use the sync_format pattern from resources, passed to
                    // formatDateLocalized.
                    tvStartDate.setText(
                        DateFormatting.formatDateLocalized(
                            challenge.activationDate,
                            getResString(R.string.sync_format)
                        )
                    )
                    tvEndDate.setText(
                        DateFormatting.formatDateLocalized(
                            challenge.expirationDate,
                            getResString(R.string.sync_format)
                        )
                    )

                    // Opacity is restored first because the AutoCancelled case dims the panel to
                    // 0.4 and the view may be rebound with another status.
                    clChallengeMain.alpha = 1f
                    // An unknown status removes the panel and returns, even though the texts and
                    // dates above were already filled.
                    when (challenge.status) {
                        SubscriptionState.Active.value -> setupChallengeActive(onAbort)
                        SubscriptionState.Inactive.value -> setupChallengeInactive(onAccept)
                        SubscriptionState.AutoCancelled.value -> {
                            // The listener is notified before the cancelled styling is applied.
                            listener?.onAutoCancelled()

                            ViewUtils.show(llDates)

                            ivCancelledStamp.apply {
                                setImageDrawable(getDrawable(R.drawable.stamp_daily_challenges_cancelled))
                                ViewUtils.show(this)
                            }

                            clChallengeMain.apply {
                                alpha = 0.4f
                            }

                            btnActivateChallenge.apply {
                                ViewUtils.dimButton(this)
                                isEnabled = false
                            }

                            val text = getResString(R.string.deadline_no_longer_feasible)
                            val spannable = SpannableString(text)

                            val clickSpan = ClickableLinkSpan(this@ScratchAndPlay)

                            // The clickable span covers the first occurrence of the dismiss string
                            // inside the longer message; ClickableLinkSpan receives this card.
                            val startIndex = text.indexOf(getResString(R.string.dismiss))
                            val endIndex = text.indexOf(getResString(R.string.dismiss)) + getResString(R.string.dismiss).length

                            spannable.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            tvSWDescription.apply {
                                this.text = spannable
                                // LinkMovementMethod is what routes taps on the TextView to the
                                // ClickableSpan; without it the span would not respond.
                                movementMethod = LinkMovementMethod.getInstance()
                            }

                            llDates.apply {
                                ViewUtils.show(this)
                            }
                        }

                        else -> {
                            root.removeView(clChallenge)
                            return
                        }
                    }

                    // Both texts get a single preset size equal to the smaller of their current
                    // sizes, so they match. For example, 18px and 14px give 14px for both. Sizes
                    // are read only after layout; otherwise an AutoSizeTextListener handles it.
                    if (root.isLaidOut && !root.isLayoutRequested) {
                        Collections.min(
                            listOf(
                                tvChallengeDescription.textSize,
                                tvAbort.textSize
                            )
                        ).let { minSize ->
                            tvChallengeDescription.setAutoSizeTextTypeUniformWithPresetSizes(
                                intArrayOf(minSize.toInt()),
                                TypedValue.COMPLEX_UNIT_PX
                            )
                            tvAbort.setAutoSizeTextTypeUniformWithPresetSizes(
                                intArrayOf(minSize.toInt()),
                                TypedValue.COMPLEX_UNIT_PX
                            )
                        }
                    } else {
                        root.addOnLayoutChangeListener(AutoSizeTextListener(this@ScratchAndPlay))
                    }
                }
            }

            else -> {
                root.removeView(clBooster)
                root.removeView(clChallenge)
                return
            }
        }

        // A card that was already uncovered is shown without the scratch layer
        if (PrefsReader.getBoolean(HealthApplication.instance, "scratchCardRevealed", false)) {
            scratchViewLayout.scratchCard.showRevealed()
        }

        // Views may have been added or removed above, so a new layout pass is requested before the
        // listener hears onLoaded.
        requestLayout()
        listener?.onLoaded()
    }

    /**
     * Returning false means the card never takes touches from its children, so scratch gestures
     * reach the scratch layout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Same effect as assigning the listener property directly; null detaches it.
     */
    fun setScratchCardListener(scratchCardListener: ScratchCardListener?) {
        listener = scratchCardListener
    }

    /** bindCard under the parameter names the carousel uses; the taps must be those two kinds. */
    fun bindCard(card: ScratchAndPlayDto, onAcceptClick: View.OnClickListener, onActionClick: View.OnClickListener) =
        bindCard(card, onAcceptClick as ScratchAcceptCallback, onActionClick as DispatchClickListener)
}

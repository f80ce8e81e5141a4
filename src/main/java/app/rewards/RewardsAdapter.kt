/*
 * Shows reward cards in a RecyclerView in two layouts, a discount card and a conversion card, with
 * a name search over the full list. A caller supplies allRewards and the two balances. filter then
 * derives visibleRewards, which every count, view-type and bind call indexes, and reports whether
 * it came out empty. getItemViewType maps each reward's type to a layout. onCreateViewHolder
 * inflates it and checks its required child views. onBindViewHolder fills the texts, styles the
 * redeem button by whether the relevant balance covers the cost, and routes redeem clicks to
 * listener.onRewardDetails.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import app.ui.binding.ContentBinding
import app.ui.binding.InfoCardBinding
import app.rx.LifecycleSubscriber
import app.resource.getColor
import app.resource.getDrawable
import app.resource.getString as getString2
import app.resource.getStringFormatted
import valneNix.RewardListener
import app.util.ViewUtils
import app.util.formatGrouped
import app.util.matchesSearch

class RewardsAdapter(
    val listener: RewardListener.RewardClaimListener,
    val handleNoItemSearch: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Balance checked for rewards with any currency other than 1. It is read only while binding,
     * so a new value shows only after rows are rebound.
     */
    var pointsBalance = 0
    /**
     * Balance checked for rewards whose currency is 1, read at bind time like pointsBalance.
     */
    var creditsBalance = 0

    /**
     * Full unfiltered list. Only filter turns it into displayed rows, so assigning it alone leaves
     * the screen unchanged.
     */
    var allRewards: List<RewardDto> = listOf()
    /**
     * Rows actually shown; it starts empty, so nothing appears until filter runs or this list is
     * assigned directly.
     */
    var visibleRewards: List<RewardDto> = listOf()

    // The names the marketplace screen's observers use for the members above.

    var userPoints: Int
        get() = pointsBalance
        set(value) { pointsBalance = value }

    /**
     * Each alias stores nothing itself. Reads and writes go straight to the matching backing
     * field, so both names always hold the same value.
     */
    var userCredits: Int
        get() = creditsBalance
        set(value) { creditsBalance = value }

    var items: List<RewardDto>
        get() = allRewards
        set(value) { allRewards = value }

    var filteredItems: List<RewardDto>
        get() = visibleRewards
        set(value) { visibleRewards = value }

    /**
     * Exposes the constructor callback itself; setNoItemSearch calls that same callback.
     */
    val onEmptyChanged: (Boolean) -> Unit get() = handleNoItemSearch

    fun setNoItemSearch(isEmpty: Boolean) = handleNoItemSearch(isEmpty)

    override fun getItemCount(): Int {
        return visibleRewards.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type 2 uses the discount card, every other view type the conversion card
        return when (visibleRewards[position].type) {
            // Reward type 2 gives view type 2, type 5 gives 1 and any other type -1.
            // onCreateViewHolder treats 1 and -1 alike, so types 5 and 3 both get the conversion
            // card.
            2 -> 2
            5 -> 1
            else -> -1
        }
    }

    /**
     * Rebuilds from allRewards on every call, so searches never compound: typing "a" and then "ab"
     * filters the full list both times.
     */
    fun filter(searchText: String) {
        visibleRewards = allRewards.filterTo(mutableListOf()) {
            it.name.matchesSearch(searchText)
        }
        // Passes true when nothing matched, including when allRewards is empty, and runs before
        // the refresh.
        handleNoItemSearch.invoke(visibleRewards.isEmpty())
        // A full refresh, since the visible list was replaced wholesale and no per-item change is
        // tracked.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the view type, picks the branch; a holder of any other class is
        // left untouched.
        if (holder is DiscountViewHolder) {
            val reward = visibleRewards[position]
            holder.titleView.text = reward.name
            holder.descriptionView.text = reward.description
            reward.description.let { ViewUtils.setTextOrGone(holder.descriptionView, it) }
            // Only isDisabled decides isEnabled. The balance check below changes colors and the
            // content description, not this flag.
            holder.redeemLayout.isEnabled = !reward.isDisabled

            // Currency 1 is checked against credits and any other currency against points. With
            // credits 500, points 300 and a 400-point reward in currency 1, the check compares 500
            // to 400 and the button looks redeemable. The same reward in another currency compares
            // 300 and looks dimmed.
            val balance = if (reward.currency == 1) creditsBalance else pointsBalance

            // Every bind subscribes a new click subscriber for the reward now at this position;
            // its action hands that reward to listener.onRewardDetails.
            val redeemClickSubscriber = LifecycleSubscriber(RedeemClickAction<Unit>(this, reward))
            ViewUtils.clicks(holder.redeemLayout).subscribe(redeemClickSubscriber)
            redeemClickSubscriber.isDisposed

            holder.redeemPointsView.text = formatGrouped(reward.points)

            val icStarImage = getDrawable(R.drawable.ic_star)
            // Needs an enabled reward and a balance at least equal to the cost; equality counts,
            // so 400 against 400 is styled as redeemable.
            if (!reward.isDisabled && balance >= reward.points) {
                // Both branches set the description, text color, background tint and star tint, so
                // a recycled row never keeps another reward's styling. Null clears a disabled
                // announcement left from an earlier bind.
                holder.redeemLayout.contentDescription = null
                holder.redeemPointsView.setTextColor(getColor(R.color.redeem_button_text_color_enabled))
                holder.redeemLayout.background.setTint(getColor(R.color.color_white))
                icStarImage?.setTint(getColor(R.color.redeem_button_star_color_enabled))
            } else {
                holder.redeemLayout.contentDescription = getString2(R.string.redeem_button_disabled)
                holder.redeemLayout.background.setTint(getColor(R.color.redeem_button_disabled))
                holder.redeemPointsView.setTextColor(getColor(R.color.dimmed_redeem_btn_text))
                icStarImage?.setTint(getColor(R.color.dimmed_redeem_btn_text))
            }

            holder.currencyIcon.setImageDrawable(icStarImage)
            // The cast throws ClassCastException unless the icon's params are LinearLayout params.
            // Assigning layoutParams back makes the zero top margin take effect.
            val marginParams = holder.currencyIcon.layoutParams as (LinearLayout.LayoutParams)
            marginParams.topMargin = 0
            holder.currencyIcon.layoutParams = marginParams

        } else if (holder is ConversionViewHolder) {
            val reward = visibleRewards[position]

            // Clips the translucent image's drawing to its view outline.
            with(holder.binding.translucent){
                clipToOutline  = true
            }

            // conversionValue is turned into a string and inserted into the conversion_value
            // format resource.
            holder.valueView.text =
                getStringFormatted(R.string.conversion_value, reward.conversionValue.toString())
            holder.titleView.text = reward.name
            reward.name.let { ViewUtils.setTextOrGone(holder.titleView, it) }
            holder.descriptionView.text = reward.description
            reward.description.let { ViewUtils.setTextOrGone(holder.descriptionView, it) }
            holder.redeemLayout.isEnabled = !reward.isDisabled

            val balance = if (reward.currency == 1) creditsBalance else pointsBalance

            // Same currency rule and redeemable check as the discount branch. Here clicks go
            // through RedeemCardClickAction, which also calls listener.onRewardDetails.
            val redeemClickSubscriber = LifecycleSubscriber(RedeemCardClickAction<Unit>(this, reward))
            ViewUtils.clicks(holder.redeemLayout).subscribe(redeemClickSubscriber)
            redeemClickSubscriber.isDisposed

            holder.redeemPointsView.text = formatGrouped(reward.points)

            val icStarImage = getDrawable(R.drawable.ic_star)
            if (!reward.isDisabled && balance >= reward.points) {
                holder.redeemLayout.contentDescription = null
                holder.redeemPointsView.setTextColor(getColor(R.color.redeem_button_text_color_enabled))
                holder.redeemLayout.background.setTint(getColor(R.color.color_white))
                icStarImage?.setTint(getColor(R.color.redeem_button_star_color_enabled))
            } else {
                holder.redeemLayout.contentDescription = getString2(R.string.redeem_button_disabled)
                holder.redeemLayout.background.setTint(getColor(R.color.redeem_button_disabled))
                holder.redeemPointsView.setTextColor(getColor(R.color.dimmed_redeem_btn_text))
                icStarImage?.setTint(getColor(R.color.dimmed_redeem_btn_text))
            }

            // Unlike the discount branch, the icon's top margin is left as the layout sets it.
            holder.currencyIcon.setImageDrawable(icStarImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 2 inflates the discount layout; 1, -1 or any other value falls through to
        // the conversion layout.
        if (viewType == 2) {
            val view = inflater.inflate(R.layout.swb_discount_card, parent, false)
            val currencyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currencyIcon)
            val discountDescription = ViewBindings.findChildViewById<TextView>(view, R.id.discountDescription)
            val discountTitle = ViewBindings.findChildViewById<TextView>(view, R.id.discountTitle)
            // infoLayout and ivEvent must be found for the check below to pass, though neither is
            // handed to the binding.
            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoLayout)
            val ivEvent = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivEvent)
            val redeemLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.redeemLayout)
            val redeemPts = ViewBindings.findChildViewById<TextView>(view, R.id.redeemPts)
            // The first required view that is missing gets reported
            val missingId = when {
                currencyIcon == null -> R.id.currencyIcon
                discountDescription == null -> R.id.discountDescription
                discountTitle == null -> R.id.discountTitle
                infoLayout == null -> R.id.infoLayout
                ivEvent == null -> R.id.ivEvent
                redeemLayout == null -> R.id.redeemLayout
                redeemPts == null -> R.id.redeemPts
                else -> {
                    // In this branch every lookup is non-null, so the nullable locals smart-cast
                    // when passed on. The root cast throws ClassCastException if the layout root
                    // is not a CardView.
                    val binding = InfoCardBinding(
                        view as CardView,
                        currencyIcon,
                        discountDescription,
                        discountTitle,
                        redeemLayout,
                        redeemPts
                    )
                    return DiscountViewHolder(binding)
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id into its
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val view = inflater.inflate(R.layout.points_to_credits_conversion_card, parent, false)
            val conversionDescription = ViewBindings.findChildViewById<TextView>(view, R.id.conversionDescription)
            val conversionIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.conversionIcon)
            val conversionTitle = ViewBindings.findChildViewById<TextView>(view, R.id.conversionTitle)
            val conversionValue = ViewBindings.findChildViewById<TextView>(view, R.id.conversionValue)
            val conversionValueLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.conversionValueLayout)
            val currencyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currencyIcon)
            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoLayout)
            val redeemLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.redeemLayout)
            val redeemPts = ViewBindings.findChildViewById<TextView>(view, R.id.redeemPts)
            val translucent = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.translucent)
            // The first required view that is missing gets reported
            val missingId = when {
                conversionDescription == null -> R.id.conversionDescription
                conversionIcon == null -> R.id.conversionIcon
                conversionTitle == null -> R.id.conversionTitle
                conversionValue == null -> R.id.conversionValue
                conversionValueLayout == null -> R.id.conversionValueLayout
                currencyIcon == null -> R.id.currencyIcon
                infoLayout == null -> R.id.infoLayout
                redeemLayout == null -> R.id.redeemLayout
                redeemPts == null -> R.id.redeemPts
                translucent == null -> R.id.translucent
                else -> {
                    // conversionIcon, conversionValueLayout and infoLayout are only checked for
                    // presence. The binding receives the other seven views and the
                    // ConstraintLayout root.
                    val binding = ContentBinding(
                        view as ConstraintLayout,
                        conversionDescription,
                        conversionTitle,
                        conversionValue,
                        currencyIcon,
                        redeemLayout,
                        redeemPts,
                        translucent
                    )
                    return ConversionViewHolder(binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    inner class DiscountViewHolder(binding: InfoCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The mapping crosses over: binding.title backs descriptionView and binding.subtitle backs
         * titleView. onBindViewHolder therefore writes the reward description into title and its
         * name into subtitle.
         */
        val descriptionView: TextView = binding.title
        val titleView: TextView = binding.subtitle
        val redeemLayout: LinearLayout = binding.content
        val redeemPointsView: TextView = binding.caption
        val currencyIcon: AppCompatImageView = binding.icon
    }

    inner class ConversionViewHolder(val binding: ContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same cross mapping as the discount holder: the description goes into titleView and the
         * name into subtitleView.
         */
        val descriptionView: TextView = binding.titleView
        val titleView: TextView = binding.subtitleView
        val redeemLayout: LinearLayout = binding.redeemLayout
        val redeemPointsView: TextView = binding.redeemPts
        val currencyIcon: AppCompatImageView = binding.currencyIcon
        /**
         * Exists only in this holder; it receives the formatted conversion value during binding.
         */
        val valueView: TextView = binding.valueView
    }
}

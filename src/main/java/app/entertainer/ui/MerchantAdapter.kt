/*
 * Displays merchant outlets in three row kinds chosen per item: shimmer placeholders, a pagination
 * spinner, and merchant cards. A card shows images, name, section and location, then either a
 * find-offer button, a spinner while the offer loads, or the loaded offer with a redeem button
 * whose look depends on whether userPoints covers the offer price. Clicks go to
 * MerchantUpdateHandler (find offer) and RewardAvailableHandler (redeem), which read merchants and
 * userPoints back from this adapter and call merchantClickListener. The list is replaced whole
 * through setMerchants or submitMerchants, each redrawing every row.
 */
package app.entertainer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quavelio.HealthApplication
import com.quavelio.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.dto.EntertainerMerchantItemDto
import app.bottle2.ImageLoader
import com.jakewharton.rxbinding4.view.clicks as textClicks
import app.rx.LifecycleSubscriber
import events.EventListener2
import app.resource.getColor
import app.resource.getDrawable
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.ui.binding.LeaderboardCardBinding
import app.ui.binding.ShimmerCardBinding
import app.util.AnswerTextFormatter
import com.jakewharton.rxbinding4.view.clicks
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

class MerchantAdapter(
    val merchantClickListener: EventListener2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mutable because MerchantUpdateHandler sets isLoading on an item in place and notifies its
     * position; each item's flags also decide its view type.
     */
    var merchants: MutableList<EntertainerMerchantItemDto> = mutableListOf()

    /** Replaces the whole list (placeholders or the first page) and redraws it. */
    @JvmName("replaceMerchants")
    fun setMerchants(items: List<EntertainerMerchantItemDto>) {
        // Only the list container is new; the item objects are the caller's own, so flags set in
        // place later also change the caller's items.
        merchants = items.toMutableList()
        notifyDataSetChanged()
    }
    /**
     * Compared with each offer's price on bind and again on click; changing it does not redraw
     * rows without a notify.
     */
    var userPoints = 0

    override fun getItemCount(): Int = merchants.size

    /**
     * isShimmering is checked first, so an item with both flags is a placeholder. The numbers 0, 2
     * and 1 must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val merchant = merchants[position]
        return when {
            merchant.isShimmering -> 0
            merchant.isPaginationLoader -> 2
            else -> 1
        }
    }

    fun submitMerchants(list: List<EntertainerMerchantItemDto>) {
        // Unlike setMerchants, each item goes through copy(), so isLoading set later by
        // MerchantUpdateHandler lands on the adapter's copies, not on the items passed in.
        this.merchants = list.map { it.copy() }.toMutableList()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is MerchantViewHolder -> {
                val merchant = merchants[position]

                val iconUrl = merchant.imagePath
                val backgroundImageUrl = merchant.bannerPath

                // Three image cases. With both URLs, the icon goes on merchantImage and the banner
                // on the background. With only an icon, the icon is drawn on the background view
                // and the foreground is hidden. With no icon, both are hidden even when a banner
                // exists: banner "b" with a null icon hides both. Every branch sets visibility, so
                // a recycled holder keeps no old images.
                if(!backgroundImageUrl.isNullOrEmpty() && !iconUrl.isNullOrEmpty()){
                    holder.merchantImage.show()
                    holder.merchantImageBackground.show()
                    ImageLoader.loadImage(HealthApplication.getInstance(),
                        iconUrl,
                        holder.merchantImage)
                    ImageLoader.loadImage(HealthApplication.getInstance(),
                        backgroundImageUrl,
                        holder.merchantImageBackground)
                }else if(iconUrl.isNullOrEmpty() == false){
                    holder.merchantImage.hide()
                    holder.merchantImageBackground.show()

                    ImageLoader.loadImage(HealthApplication.getInstance(),
                        iconUrl,
                        holder.merchantImageBackground)
                }else{
                    holder.merchantImage.hide()
                    holder.merchantImageBackground.hide()

                }

                holder.name.text = merchant.name
                holder.section.text = merchant.section
                holder.location.text = getStringFormatted(
                    R.string.outlet_location,
                    merchant.outletName,
                    merchant.location
                )
                // Each bind subscribes the find-offer button to a MerchantUpdateHandler holding
                // this merchant; that handler marks the row loading and asks the listener for its
                // offer.
                val findOfferClicks = holder.findOfferButton.textClicks()
                val findOfferSubscriber = LifecycleSubscriber(
                    MerchantUpdateHandler(
                        this,
                        merchant
                    )
                )
                findOfferClicks.subscribe(findOfferSubscriber)
                findOfferSubscriber.isDisposed

                val offerDto = merchant.offerDto
                // A loaded offer replaces both the button and the spinner with the offer panel;
                // with no offer, isLoading chooses between spinner and button, and the panel stays
                // hidden.
                if (offerDto != null) {
                    holder.findOfferButton.hide()
                    holder.progressBar.hide()
                    holder.offerLayout.show()

                    val offer = offerDto.offer
                    holder.offerName.text = offer?.name
                    // A null offer passes an empty string as the savings value, so the label still
                    // appears with no amount.
                    holder.offerEstimatedSavings.text = getStringFormatted(
                        R.string.estimated_savings,
                        if (offer != null) formatGrouped(offer.estimatedSavings) else ""
                    )

                    val offerDetails = offer?.details
                    // Details are hidden only when the list exists and is empty; a null list still
                    // shows the view with empty formatted text. Example: ["A", "B"] becomes "A, B"
                    // before formatting.
                    if(offerDetails != null && offerDetails.isEmpty()){
                        holder.offerDetails.hide()
                    }else{
                        val generatedDetail = offerDetails?.joinToString(separator = ", ") ?: ""
                        holder.offerDetails.text = AnswerTextFormatter.format(generatedDetail)
                        holder.offerDetails.show()
                    }

                    // A missing offer counts as price 0, so any userPoints of 0 or more shows the
                    // button as enabled.
                    val requiredPoints = offer?.price ?: 0
                    val redeemClicks = holder.redeemLayout.clicks()
                    // The handler checks userPoints again at click time, so the tint below only
                    // changes the look; it does not block the click.
                    val redeemSubscriber = LifecycleSubscriber(
                        RewardAvailableHandler(
                            this,
                            requiredPoints,
                            offerDto
                        )
                    )
                    redeemClicks.subscribe(redeemSubscriber)
                    redeemSubscriber.isDisposed

                    val starDrawable = getDrawable(R.drawable.ic_star)

                    // The comparison is strict: 400 points against a price of 500 gives the dimmed
                    // style and the disabled description, while 500 against 500 is enabled. This
                    // matches the >= check in RewardAvailableHandler.
                    if (userPoints < requiredPoints) {
                        holder.redeemLayout.contentDescription =
                            getString2(R.string.redeem_button_disabled)
                        holder.redeemLayout.background.setTint(
                            getColor(
                                R.color.redeem_button_disabled
                            )
                        )
                        holder.redeemPts.setTextColor(
                            getColor(
                                R.color.dimmed_redeem_btn_text
                            )
                        )
                        starDrawable?.setTint(getColor(R.color.dimmed_redeem_btn_text))
                    } else {
                        holder.redeemLayout.contentDescription =
                            getString2(R.string.redeem_button_enabled)
                        holder.redeemLayout.background.setTint(getColor(R.color.color_white))
                        holder.redeemPts.setTextColor(
                            getColor(
                                R.color.redeem_button_text_color_enabled
                            )
                        )
                        starDrawable?.setTint(getColor(R.color.redeem_button_star_color_enabled))

                    }
                    holder.redeemPts.text = formatGrouped(requiredPoints)
                    // The star is tinted above in both branches before it is set, so the icon
                    // follows the enabled or dimmed state.
                    holder.currencyIcon.setImageDrawable(starDrawable)
                } else {
                    // isLoading is set by MerchantUpdateHandler when find offer is tapped, so the
                    // spinner appears until the list arrives again with offerDto filled.
                    if (merchant.isLoading) {
                        holder.findOfferButton.hide()
                        holder.progressBar.show()
                    } else {
                        holder.findOfferButton.show()
                        holder.progressBar.hide()
                    }

                    holder.offerLayout.hide()
                }

            }

            is ShimmerViewHolder -> {
                // The shimmer animation starts on every bind of a placeholder row.
                holder.shimmerLayout.startShimmer()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Fails with the name of the first required child view that the layout lacks
        fun missingView(view: View, id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // viewType comes from getItemViewType. 1 builds a card, 2 the pagination loader, and any
        // other value, in practice 0, the shimmer card.
        if (viewType == 1) {
            val itemView =
                layoutInflater.inflate(R.layout.entertainer_merchant_item_layout, parent, false)
            val currencyIcon = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.currencyIcon)
                ?: missingView(itemView, R.id.currencyIcon)
            val findOfferButton = ViewBindings.findChildViewById<TextView>(itemView, R.id.findOfferButton)
                ?: missingView(itemView, R.id.findOfferButton)
            // infoLayout and merchantImageCard are looked up only to check that they exist; the
            // results are not kept.
            ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.infoLayout)
                ?: missingView(itemView, R.id.infoLayout)
            val location = ViewBindings.findChildViewById<TextView>(itemView, R.id.location)
                ?: missingView(itemView, R.id.location)
            val merchantImage = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.merchantImage)
                ?: missingView(itemView, R.id.merchantImage)
            val merchantImageBackground =
                ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.merchantImageBackground)
                    ?: missingView(itemView, R.id.merchantImageBackground)
            ViewBindings.findChildViewById<CardView>(itemView, R.id.merchantImageCard)
                ?: missingView(itemView, R.id.merchantImageCard)
            val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.name)
                ?: missingView(itemView, R.id.name)
            val offerDetails = ViewBindings.findChildViewById<TextView>(itemView, R.id.offerDetails)
                ?: missingView(itemView, R.id.offerDetails)
            val offerEstimatedSavings =
                ViewBindings.findChildViewById<TextView>(itemView, R.id.offerEstimatedSavings)
                    ?: missingView(itemView, R.id.offerEstimatedSavings)
            val offerLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.offerLayout)
                ?: missingView(itemView, R.id.offerLayout)
            val offerName = ViewBindings.findChildViewById<TextView>(itemView, R.id.offerName)
                ?: missingView(itemView, R.id.offerName)
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.progressBar)
                ?: missingView(itemView, R.id.progressBar)
            val redeemLayout = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.redeemLayout)
                ?: missingView(itemView, R.id.redeemLayout)
            val redeemPts = ViewBindings.findChildViewById<TextView>(itemView, R.id.redeemPts)
                ?: missingView(itemView, R.id.redeemPts)
            val section = ViewBindings.findChildViewById<TextView>(itemView, R.id.section)
                ?: missingView(itemView, R.id.section)
            // The card layout's root must be a CardView for this cast to succeed.
            val binding = LeaderboardCardBinding(
                itemView as CardView, currencyIcon, findOfferButton, location, merchantImage,
                merchantImageBackground, name, offerDetails, offerEstimatedSavings, offerLayout,
                offerName, progressBar, redeemLayout, redeemPts, section
            )
            return MerchantViewHolder(binding)

        } else if (viewType == 2) {
            val view = layoutInflater.inflate(R.layout.entertainer_pagination_loader, parent, false)
            // progressBar is only checked for presence; the holder keeps just the root, which must
            // be a RelativeLayout.
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                ?: missingView(view, R.id.progressBar)

            return LoaderViewHolder(view as RelativeLayout)
        } else {
            val itemView =
                layoutInflater.inflate(R.layout.item_reward_shimmer, parent, false)
            val binding = ShimmerCardBinding.bind(itemView)
            return ShimmerViewHolder(binding)
        }
    }

    /**
     * Copies the binding's views into fields so onBindViewHolder reaches them directly; the
     * binding itself is not kept.
     */
    inner class MerchantViewHolder(binding: LeaderboardCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val merchantImage: AppCompatImageView = binding.merchantImage
        val name: TextView = binding.name
        val section: TextView = binding.section
        val location: TextView = binding.location
        val findOfferButton: TextView = binding.findOfferButton
        val offerLayout: ConstraintLayout = binding.offerLayout
        val offerName: TextView = binding.offerName
        val offerDetails: TextView = binding.offerDetails
        val redeemLayout: LinearLayout = binding.redeemLayout
        val currencyIcon: AppCompatImageView = binding.currencyIcon
        val redeemPts: TextView = binding.redeemPts
        val offerEstimatedSavings: TextView = binding.offerEstimatedSavings
        val progressBar: ProgressBar = binding.progressBar

        val merchantImageBackground: AppCompatImageView = binding.merchantImageBackground
    }

    inner class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ShimmerViewHolder(binding: ShimmerCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val shimmerLayout: ShimmerFrameLayout = binding.shimmerFrameLayout
    }
}

/*
 * Shows one reward in a bottom sheet: its image, title, optional description and disclaimer, then
 * either the redemption code or an expiry line. The newInstance variants pack the values into the
 * arguments bundle. setupViews reads them back under the same keys and picks one of two layouts
 * from the used flag. onContentReady wires the two buttons, and the second one reports the reward
 * id to the parent fragment's view model. The review callback comes through the constructor rather
 * than the bundle and runs when the sheet detaches.
 */
package entertainer.ui

import android.os.Bundle
import android.text.SpannableString
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.bottle2.ImageLoader
import app.bottle2.setTypefaceSpanWithDefaults
import app.logging.Logger
import app.marketplace2.MarketPlaceViewModel
import app.resource.getDimension
import app.resource.getFont
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.ScrollCardBinding
import app.util.formatButtonText
import app.util.setGone as gone
import app.util.ViewUtils.show
import app.util.throttleClicks
import com.quavelio.HealthApplication
import com.quavelio.R

class EntertainerRedemptionSheet(
    private val showAppReview: () -> Unit = {}
) : BaseBottomSheetDialogFragment<ScrollCardBinding>() {

    // Filled from the arguments bundle at the start of setupViews; before that, and for any key
    // never stored, they keep these defaults.
    private var imageUrl: String? = null
    private var title: String? = null
    private var description: String? = null
    private var isUsed: Boolean = false
    private var expirationDate: String? = null
    private var disclaimer: String? = null
    private var code: String? = null
    private var rewardId: String? = null

    // The view model of the fragment that shows the sheet (its parent), which observes what the sheet
    // posts; built through DiViewModelFactory if that fragment has none yet.
    private val viewModel: MarketPlaceViewModel by run {
        // requireParentFragment throws IllegalStateException when the sheet has no parent
        // fragment; since this sits inside the lazy, it can only happen on the first read of
        // viewModel, which is in the second button's click.
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        // The factory is given the sheet itself, so a new model would be resolved from the sheet's
        // DI container even though it is kept in the parent's store.
        createViewModelLazy(
            MarketPlaceViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { DiViewModelFactory(this) }
        )
    }

    // Every variant ends in the first newInstance: the activated one passes a null description,
    // and the voucher one stores qrValue as the code and passes an empty review callback.
    companion object Factory {
        fun newInstance(
            imageUrl: String?,
            title: String?,
            isUsed: Boolean,
            expirationDate: String?,
            description: String? = null,
            disclaimer: String?,
            code: String?,
            rewardId: String?,
            showAppReview: () -> Unit = {}
        ): EntertainerRedemptionSheet {
            // The keys written here must match the ones setupViews reads; a key renamed on only
            // one side leaves that field null, or false for is_used.
            val args = Bundle()
            val fragment = EntertainerRedemptionSheet(showAppReview)
            args.apply {
                putString("image_url", imageUrl)
                putString("title", title)
                putBoolean("is_used", isUsed)
                putString("expiration_date", expirationDate)
                putString("description", description)
                putString("disclaimer", disclaimer)
                putString("code", code)
                putString("reward_id", rewardId)
            }
            fragment.arguments = args
            return fragment
        }

        // The argument names the callers of other screens use; each maps onto newInstance above.

        /** After activation on the rewards screen; showPromo is the used flag. */
        @JvmName("newActivatedInstance")
        fun newInstance(
            url: String?,
            imageTitle: String?,
            showPromo: Boolean,
            info: String?,
            message: String?,
            code: String?,
            rewardCodeId: String?,
            showAppReview: () -> Unit = {}
        ) = newInstance(url, imageTitle, showPromo, info, null, message, code, rewardCodeId, showAppReview)

        /** subtitle is shown as the title. */
        @JvmName("newVoucherInstance")
        fun newInstance(
            imageUrl: String?,
            subtitle: String?,
            activated: Boolean,
            activationDate: String?,
            description: String? = null,
            disclaimer: String?,
            qrValue: String?,
            rewardId: String?
        ) = newInstance(imageUrl, subtitle, activated, activationDate, description, disclaimer, qrValue, rewardId, {})
    }

    override fun getSheetHeight(): Int = 0

    override fun inflateBinding(): ScrollCardBinding {
        return ScrollCardBinding.inflate(layoutInflater)
    }


    override val themeResId: Int get() = R.style.BottomSheetDialogTheme_Entertainer

    // The first button only closes the sheet, whether its text reads got it or use later.
    override fun onContentReady() {
        binding.btnOption1.throttleClicks().subscribe {
            dismiss()
        }
        // Dismisses first, then posts the reward id, or an empty string when it is null, to the
        // parent's errorMessage; postValue hands the value to observers on the main thread
        // afterwards.
        binding.btnOption2.throttleClicks().subscribe {
            dismiss()
            Logger.e("rewardId: $rewardId")
            viewModel.errorMessage.postValue(rewardId ?: "")
        }
    }

    override fun setupViews() {
        arguments?.let {
            imageUrl = it.getString("image_url")
            title = it.getString("title")
            // The fallback is the field's current value, which is null on first setup, so this
            // acts like a plain getString here.
            description = it.getString("description", description)
            isUsed = it.getBoolean("is_used")
            expirationDate = it.getString("expiration_date")
            disclaimer = it.getString("disclaimer")
            code = it.getString("code")
            rewardId = it.getString("reward_id")
        }
        ImageLoader.loadImage(
            context = HealthApplication.getInstance(),
            url = imageUrl,
            view = binding.rewardImage
        )
        // A null title hides its view, but a null description below leaves that view as the layout
        // defines it.
        title?.let {
            binding.title.text = title
        } ?: run {
            binding.title.gone()
        }

        description?.let {
            binding.description.text = description
            binding.description.show()
        }

        // When used, there is one full-width button reading got it and btnOption2 is hidden.
        // Otherwise btnOption1 reads use later beside btnOption2, with a spacing_6 gap on each.
        // Every cast assumes the parent is a LinearLayout and throws ClassCastException otherwise.
        if (isUsed) {
            // The params are edited in place and then assigned back, because assigning
            // layoutParams is what makes the view request a new layout.
            binding.buttonLayout.layoutParams =
                (binding.buttonLayout.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        topMargin =
                            getDimension(R.dimen.spacing_32).toInt()
                    }
            binding.disclaimer.layoutParams = (binding.disclaimer.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin =
                        getDimension(R.dimen.spacing_8).toInt()
                }

            binding.btnOption1.layoutParams = (binding.btnOption1.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    marginEnd =
                        0
                }
            binding.btnOption2.layoutParams =
                (binding.btnOption2.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        marginStart =
                            0
                    }
            binding.btnOption2.gone()

            // This new params object replaces the one whose marginEnd was just set, so those
            // margins are dropped; they would be zero either way.
            binding.btnOption1.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            binding.btnOption1.text = getString(R.string.got_it).formatButtonText()
        } else {
            binding.btnOption2.show()

            // Created before the marginEnd edit below, which must come after it, or this new
            // object would wipe out the spacing_6 gap. Its weight of 0.5 is half the weight used
            // in the single-button case.
            binding.btnOption1.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                .5f
            )
            binding.buttonLayout.layoutParams =
                (binding.buttonLayout.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        topMargin =
                            getDimension(R.dimen.spacing_22).toInt()
                    }
            binding.disclaimer.layoutParams = (binding.disclaimer.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin =
                        getDimension(R.dimen.spacing_22).toInt()
                }

            binding.btnOption1.layoutParams = (binding.btnOption1.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    marginEnd =
                        getDimension(R.dimen.spacing_6).toInt()
                }
            binding.btnOption2.layoutParams =
                (binding.btnOption2.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        marginStart =
                            getDimension(R.dimen.spacing_6).toInt()
                    }
            binding.btnOption1.text =
                getString(R.string.use_later)
        }

        // A null disclaimer is shown as empty text.
        binding.disclaimer.text = disclaimer ?: ""

        // When used, the image sits at spacing_22 and the title at spacing_16 from the top; when
        // not used, the image is flush at 0 and the title sits at spacing_22.
        if (isUsed) {
            binding.imageLayout.layoutParams = (binding.imageLayout.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin =
                        (getDimension(R.dimen.spacing_22).toInt())
                }
            binding.title.layoutParams = (binding.title.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin =
                        (getDimension(R.dimen.spacing_16).toInt())
                }
        } else {
            binding.imageLayout.layoutParams = (binding.imageLayout.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin =
                        0
                }
            binding.title.layoutParams = (binding.title.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin =
                        getDimension(R.dimen.spacing_22).toInt()
                }
        }

        // A used sheet shows the code, empty when null, and hides the offer text; an unused one
        // hides the code and shows the expiry sentence with the date in extra-bold at size 16.
        if (isUsed) {
            binding.code.text = code ?: ""
            binding.code.show()
            binding.tvOfferDescription.gone()
        } else {
            val descriptionText = SpannableString(
                getString(
                    R.string.entertainer_reward_description,
                    expirationDate
                )
            )
            descriptionText.apply {
                // getFont(...)!! throws NullPointerException if the font resource cannot be
                // loaded.
                setTypefaceSpanWithDefaults(
                    spannableString = this,
                    targetText = expirationDate ?: "",
                    fontFamily = "gilroy_extra_bold",
                    typeface = getFont(R.font.font_extra_bold)!!,
                    fontSize = 16
                )
            }
            val limitText =
                SpannableString(
                    getString(R.string.entertainer_reward_limit)
                )
            limitText.apply {
                setTypefaceSpanWithDefaults(
                    spannableString = this,
                    targetText = getString(R.string.four_times_a_day),
                    fontFamily = "gilroy_extra_bold",
                    typeface = getFont(R.font.font_extra_bold)!!,
                    fontSize = 16
                )
            }
            binding.code.gone()
            binding.tvOfferDescription.text = descriptionText
        }
    }


    // Invoked before super on every detach, whatever closed the sheet, so the callback runs once
    // per detach rather than once per button press.
    override fun onDetach() {
        showAppReview()
        super.onDetach()
    }
}

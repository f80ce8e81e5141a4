/*
 * Shows a help sheet whose options open Zendesk support screens. inflateBinding inflates the help
 * layout, checks that each required child view exists in a fixed order, and wraps the root, the
 * back icon and three options in a SettingsBinding. onContentReady then reads that binding back,
 * so it relies on inflateBinding having run first. It turns each view's clicks into a stream and
 * subscribes a LifecycleSubscriber whose consumer does the work: open the request form, open the
 * help center, dismiss the sheet, or open the request list.
 */
package app.bottomsheet

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bottle2.AnalyticsLogger
import app.logging.LogManager
import app.sync2.ZendeskSetup
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.SettingsBinding2 as SettingsBinding
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.R
import com.quavelio.ui.profile.view.SettingsOption
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

class HelpBottomSheet : BaseBottomSheetDialogFragment<androidx.viewbinding.ViewBinding>() {

    override val themeResId: Int = R.style.BottomSheetDialogTheme_Primary

    /**
     * missingId is set to each id just before that id is looked up. When a lookup fails, it
     * therefore names the first absent view. For example, if lyFaq is absent, the nesting stops
     * with missingId equal to R.id.lyFaq, and the exception message names that resource.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.help_bottomsheet, null, false)
        // id of the required child that was not found
        var missingId = R.id.btBack
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btBack)
        if (iconView != null) {
            missingId = R.id.llHelpBottomsheet
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llHelpBottomsheet) != null) {
                missingId = R.id.lyFaq
                val firstOption = ViewBindings.findChildViewById<SettingsOption>(view, R.id.lyFaq)
                if (firstOption != null) {
                    missingId = R.id.lyMyTickets
                    val secondOption = ViewBindings.findChildViewById<SettingsOption>(view, R.id.lyMyTickets)
                    if (secondOption != null) {
                        missingId = R.id.lyReport
                        val thirdOption = ViewBindings.findChildViewById<SettingsOption>(view, R.id.lyReport)
                        if (thirdOption != null) {
                            missingId = R.id.progressBar2
                            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar2) != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException before the last two checks run.
                                val root = view as ConstraintLayout
                                missingId = R.id.toolbarLayout
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbarLayout) != null) {
                                    missingId = R.id.tvTitle
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                        // Only five views are kept in the binding. The container,
                                        // progress bar, toolbar and title are required to exist
                                        // but are not stored.
                                        return SettingsBinding(
                                            root, iconView, firstOption, secondOption, thirdOption
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onContentReady() {
        // The binding!! throws if no binding is set. The cast only succeeds for the
        // SettingsBinding built in inflateBinding.
        val lyReport = (binding!! as SettingsBinding).lyReport
        val reportClicks = lyReport.clicks()
        val reportObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            val activity = requireActivity()
            // Opens the Zendesk request form. It adds the custom fields from ZendeskSetup and the
            // "Android" tag, and attaches the files returned by LogManager.
            RequestActivity.builder()
                .withCustomFields(ZendeskSetup.buildCustomFields())
                .withTags("Android")
                .withFiles(LogManager.attachmentFiles())
                .show(activity)
        })
        reportClicks.subscribe(reportObserver)
        reportObserver.isDisposed

        val lyFaq = (binding!! as SettingsBinding).lyFaq
        val faqClicks = lyFaq.clicks()
        val faqObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            val activity = requireActivity()
            // Hides the contact-us and conversations buttons in the help center. The analytics
            // event is logged after show is called.
            HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(false)
                .show(activity)
            AnalyticsLogger.logEventWithDefaults("viewed get help")
        })
        faqClicks.subscribe(faqObserver)
        faqObserver.isDisposed

        val btBack = (binding!! as SettingsBinding).btBack
        val backClicks = btBack.clicks()
        val backObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        backClicks.subscribe(backObserver)
        backObserver.isDisposed

        val lyMyTickets = (binding!! as SettingsBinding).lyMyTickets
        val ticketsClicks = lyMyTickets.clicks()
        val ticketsObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            val activity = requireActivity()
            // Opens the Zendesk request list with its contact-us button hidden.
            RequestListActivity.builder()
                .withContactUsButtonVisible(false)
                .show(activity)
        })
        ticketsClicks.subscribe(ticketsObserver)
        ticketsObserver.isDisposed
    }
}

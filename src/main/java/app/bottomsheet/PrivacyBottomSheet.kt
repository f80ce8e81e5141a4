/*
 * Shows a privacy sheet with options for the privacy policy and account deletion. inflateBinding
 * checks the privacy layout's required children in a fixed order and builds a
 * PrivacyBottomsheetBinding from the root, the back icon and two options. onContentReady casts the
 * binding back and subscribes a click consumer to each view. Back dismisses the sheet. The policy
 * option opens a WebViewBottomSheet with a URL and title. Delete account opens a SignOutFragment.
 * Both of these child sheets are shown through this fragment's childFragmentManager.
 */
package app.bottomsheet

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bottle2.AnalyticsLogger
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.PrivacyBottomsheetBinding
import app.ui.sheets.WebViewBottomSheet
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.R
import com.quavelio.ui.profile.view.SettingsOption
import signout.SignOutFragment

class PrivacyBottomSheet : BaseBottomSheetDialogFragment<androidx.viewbinding.ViewBinding>() {

    override val themeResId: Int = R.style.BottomSheetDialogTheme_Primary

    /**
     * The first five ids are recorded in missingId before their lookups. The toolbar and title ids
     * are recorded only after a failed lookup, in the branches below. Either way, the thrown
     * message names the first absent view.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.privacy_bottomsheet, null, false)
        // id of the required child that was not found
        var missingId = R.id.btBack
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btBack)
        if (iconView != null) {
            missingId = R.id.llHelpBottomsheet
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llHelpBottomsheet) != null) {
                missingId = R.id.lyDeleteAccount
                val firstOption = ViewBindings.findChildViewById<SettingsOption>(view, R.id.lyDeleteAccount)
                if (firstOption != null) {
                    missingId = R.id.lyPrivacyPolicy
                    val secondOption = ViewBindings.findChildViewById<SettingsOption>(view, R.id.lyPrivacyPolicy)
                    if (secondOption != null) {
                        missingId = R.id.progressBar2
                        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar2) != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            val root = view as ConstraintLayout
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbarLayout) != null) {
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                    // Only four views are stored. The container, progress bar,
                                    // toolbar and title are only checked for presence.
                                    return PrivacyBottomsheetBinding(root, iconView, firstOption, secondOption)
                                }
                                missingId = R.id.tvTitle
                            } else {
                                missingId = R.id.toolbarLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onContentReady() {
        // binding!! throws if the binding is unset. The cast holds only for the
        // PrivacyBottomsheetBinding built in inflateBinding.
        val btBack = (binding!! as PrivacyBottomsheetBinding).btBack
        val backClicks = btBack.clicks()
        val backObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        backClicks.subscribe(backObserver)
        backObserver.isDisposed

        val lyPrivacyPolicy = (binding!! as PrivacyBottomsheetBinding).lyPrivacyPolicy
        val policyClicks = lyPrivacyPolicy.clicks()
        val policyObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            // The title comes from the privacy_policy string resource.
            val title = getString(R.string.privacy_policy)
            val url = "https://campus-portal.example/web/Privacy-Policy.html"
            val bundle = Bundle()
            // The URL is fixed just above, so this comparison holds and the analytics event is
            // logged on every click.
            if (url == "https://campus-portal.example/web/Privacy-Policy.html") {
                AnalyticsLogger.logEventWithDefaults("viewed privacy policy")
            }
            // The URL and title travel as fragment arguments under the "web_view_url" and
            // "web_view_title" keys.
            bundle.putString("web_view_url", url)
            bundle.putString("web_view_title", title)
            val webViewSheet = WebViewBottomSheet()
            webViewSheet.arguments = bundle
            // Showing through childFragmentManager nests the web view under this sheet, with the
            // tag "web_view_privacy".
            webViewSheet.show(childFragmentManager, "web_view_privacy")
        })
        policyClicks.subscribe(policyObserver)
        policyObserver.isDisposed

        val lyDeleteAccount = (binding!! as PrivacyBottomsheetBinding).lyDeleteAccount
        val deleteClicks = lyDeleteAccount.clicks()
        val deleteObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            // The delete-account option shows SignOutFragment with the tag "leave_program".
            SignOutFragment().show(childFragmentManager, "leave_program")
        })
        deleteClicks.subscribe(deleteObserver)
        deleteObserver.isDisposed
    }


}

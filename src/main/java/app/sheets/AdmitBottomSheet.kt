/*
 * Shows a bottom sheet with a close button and two choice buttons, and reports the chosen option
 * to the listener passed in. inflateBinding inflates the layout and checks every required child
 * before wrapping it in the generated binding. setupViews and onContentReady then read that
 * binding through `binding!!`, so they depend on it having been stored first. Each button's click
 * stream is subscribed with a LifecycleSubscriber, and every handler ends by dismissing the sheet.
 */
package app.sheets

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.databinding.AdmitBottomsheetBinding as ButtonPanelBinding
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

/**
 * The click handlers in onContentReady call optionListener before dismiss(), so the listener runs
 * before the sheet starts closing.
 */
class AdmitBottomSheet(private val optionListener: listing.BottomSheetOptionSelect):
    BaseBottomSheetDialogFragment<ViewBinding>() {

    // Used by the system when re-creating the sheet; a choice then only closes it.
    constructor() : this(object : listing.BottomSheetOptionSelect {
        override fun admitCode() {}
        override fun scanQr() {}
    })

    override val themeResId: Int = R.style.BottomSheetDialogTheme_Primary
    /**
     * Children are looked up in a fixed order (btnClose, btnMyself, btnSomeoneElse, tvTitle), and
     * the first missing one stops the chain, so the exception names only that view; tvTitle must
     * exist but is not kept in the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.admit_bottomsheet, null, false)
        // id of the view that is looked up last, reported when it is missing
        var id = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btnClose)
        if (btnClose != null) {
            id = R.id.btnMyself
            val btnMyself = ViewBindings.findChildViewById<Button>(view, R.id.btnMyself)
            if (btnMyself != null) {
                id = R.id.btnSomeoneElse
                val btnSomeoneElse = ViewBindings.findChildViewById<Button>(view, R.id.btnSomeoneElse)
                if (btnSomeoneElse != null) {
                    // The root must be a ConstraintLayout; otherwise this cast throws
                    // ClassCastException instead of the missing-view error.
                    val layout = view as ConstraintLayout
                    id = R.id.tvTitle
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                        // The root layout is passed twice, as the binding's root and as its
                        // contentLayout, so setupViews resizes the root itself.
                        return ButtonPanelBinding(layout, btnClose, btnMyself, btnSomeoneElse, layout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onContentReady() {
        // Tapping close only dismisses; the listener is not told.
        val closeClicks = ViewUtils.clicks((binding!! as ButtonPanelBinding).btnClose)
        val closeObserver = app.rx.LifecycleSubscriber<Unit>(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        closeClicks.subscribe(closeObserver)
        closeObserver.isDisposed
        val myselfClicks = ViewUtils.clicks((binding!! as ButtonPanelBinding).btnMyself)
        val myselfObserver = app.rx.LifecycleSubscriber<Unit>(io.reactivex.rxjava3.functions.Consumer<Unit> {
            optionListener.onMyself()
            dismiss()
        })
        myselfClicks.subscribe(myselfObserver)
        myselfObserver.isDisposed
        val someoneElseClicks = ViewUtils.clicks((binding!! as ButtonPanelBinding).btnSomeoneElse)
        val someoneElseObserver = app.rx.LifecycleSubscriber<Unit>(io.reactivex.rxjava3.functions.Consumer<Unit> {
            optionListener.onSomeoneElse()
            dismiss()
        })
        someoneElseClicks.subscribe(someoneElseObserver)
        someoneElseObserver.isDisposed
    }

    /**
     * With WRAP_CONTENT the sheet is only as tall as its buttons and title.
     */
    override fun setupViews() {
        (binding!! as ButtonPanelBinding).contentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}

/*
 * Shows a dismissible bottom sheet whose body text is the "description" string from the fragment's
 * arguments. onCreate reads that string, and setupViews copies it into tvDescription, so onCreate
 * must run first. inflateBinding throws a NullPointerException naming the first required child
 * that is missing.
 */
package app.sheets

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.DescriptionBottomSheetBinding
import app.util.ViewUtils
import com.quavelio.R

class DescriptionBottomSheet :BaseBottomSheetDialogFragment<ViewBinding>()  {

    /**
     * Stays null when there are no arguments or no "description" key; null text leaves
     * tvDescription blank.
     */
    private var description: String? = null


    /**
     * Lookup order is btnClose, clHeader, tvDescription, tvTitle; clHeader and tvTitle must be
     * present but are not kept. Here id is set only after tvDescription or tvTitle fails to be
     * found, which reports the same view as setting it beforehand.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_description_bottomsheet, null, false)
        // id of the view that is looked up last, reported when it is missing
        var id = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnClose)
        if (btnClose != null) {
            id = R.id.clHeader
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clHeader) != null) {
                // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
                val layout = view as ConstraintLayout
                val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
                if (tvDescription != null) {
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                        // The root is passed as both root and contentLayout.
                        return DescriptionBottomSheetBinding(layout, btnClose, layout, tvDescription)
                    }
                    id = R.id.tvTitle
                } else {
                    id = R.id.tvDescription
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onContentReady() {
        val closeClicks = ViewUtils.clicks((binding!! as DescriptionBottomSheetBinding).btnClose)
        val closeObserver = app.rx.LifecycleSubscriber<Unit>(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        closeClicks.subscribe(closeObserver)
        closeObserver.isDisposed

    }

    override fun setupViews() {
        (binding!! as DescriptionBottomSheetBinding).contentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        (binding!! as DescriptionBottomSheetBinding).tvDescription.text = description

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        description = arguments?.getString("description")
    }



}

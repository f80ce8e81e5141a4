package app.ui.binding

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * Views of R.layout.merchant_pin_bottomsheet (PIN field, OK button with its text and progress,
 * close button, snackbar host). Written in Kotlin because MerchantPinBottomSheet builds it with
 * named arguments.
 */
class MerchantPinBinding(
    private val root: NestedScrollView,
    @JvmField val btnOk: LinearLayout,
    @JvmField val btnOkText: TextView,
    @JvmField val closeButton: AppCompatImageView,
    @JvmField val pinEditText: EditText,
    @JvmField val progressBar: ProgressBar,
    @JvmField val snackbarLayout: CoordinatorLayout
) : ViewBinding {
    override fun getRoot(): NestedScrollView = root
}

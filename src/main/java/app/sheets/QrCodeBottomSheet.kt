/*
 * Shows a QR code in a bottom sheet dialog, from a Base64 string passed in the fragment arguments
 * under "qr_code". The layout is inflated and checked by hand in inflateBinding. setupViews turns
 * the string into a bitmap, and onContentReady makes the close button dismiss the dialog. onResume
 * marks the dialog window secure so its content stays out of screenshots.
 */
package app.sheets

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.rx.ClickObserver
import com.jakewharton.rxbinding4.view.clicks
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.QrCodeBottomSheetBinding
import com.quavelio.R

class QrCodeBottomSheet : BaseBottomSheetDialogFragment<ViewBinding>() {

    /**
     * Stays null when the fragment has no arguments or no "qr_code" entry.
     */
    private var qrCode: String? = null

    override val themeResId: Int = R.style.BottomSheetDialogTheme_Primary

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.qr_code_bottomsheet, null, false)
        // id always holds the view being looked up, so when a lookup fails the exception names the
        // first missing view. For example, if btnClose is found but clHeader is not, id is
        // clHeader.
        var id = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnClose)
        if (btnClose != null) {
            id = R.id.clHeader
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clHeader) != null) {
                id = R.id.ivQRCode
                val ivQRCode = ViewBindings.findChildViewById<ImageView>(view, R.id.ivQRCode)
                if (ivQRCode != null) {
                    // The root ConstraintLayout is passed to the binding twice.
                    val root = view as ConstraintLayout
                    // tvDescription and tvTitle must exist but are not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription) != null) {
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                            return QrCodeBottomSheetBinding(root, btnClose, ivQRCode, root)
                        }
                        id = R.id.tvTitle
                    } else {
                        id = R.id.tvDescription
                    }
                }
            }
        }
        // Reached only when a required view is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setupViews() {
        with(binding!! as QrCodeBottomSheetBinding) {
            // Lets the sheet size itself to the QR image instead of the height set in the layout.
            clContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The text is decoded to raw bytes and then into a bitmap. If the bytes are not a
            // decodable image, decodeByteArray returns null and the ImageView shows nothing.
            val decodedString = Base64.decode(qrCode, Base64.DEFAULT)
            val decodedByte =
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            ivQRCode.setImageBitmap(decodedByte)
        }
    }

    override fun onContentReady() {
        val btnClose = (binding!! as QrCodeBottomSheetBinding).btnClose
        // RxBinding turns close-button taps into an observable, and each tap dismisses the dialog
        // through ClickObserver.
        val clicks = btnClose.clicks()
        val observer = ClickObserver<Unit> { dismiss() }
        clicks.subscribe(observer)
        observer.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qrCode = arguments?.getString("qr_code")
    }

    override fun onResume() {
        // FLAG_SECURE is applied before super.onResume. It blocks screenshots and screen recording
        // of the dialog window.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onResume()
    }
}

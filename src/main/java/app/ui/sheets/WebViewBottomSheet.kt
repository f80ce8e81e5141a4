/*
 * Shows a full-height, non-draggable bottom sheet that loads a page in a WebView, with an optional
 * title. onCreateView sets the peek height to the screen height and turns off dragging.
 * onViewCreated reads the web_view_url and web_view_title arguments, enables JavaScript and
 * wide-viewport scaling, loads the URL if one is present, and sends the back button's clicks to a
 * consumer that dismisses the sheet.
 */
package app.ui.sheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavelio.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.WebviewBottomSheetBinding
import app.di.viewBinding
import app.rx.LifecycleSubscriber
import com.jakewharton.rxbinding4.view.clicks

class WebViewBottomSheet : BottomSheetDialogFragment() {

    private var url: String? = null
    private var title: String? = null

    private val bindingProperty: WebviewBottomSheetBinding by viewBinding(
        this, WebviewBottomSheetBinding::bind
    )

    /**
     * A peek height equal to the display height opens the sheet fully, and with dragging off, a
     * swipe inside the page cannot pull the sheet down.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior.setPeekHeight(
                resources.displayMetrics.heightPixels
            )
            bottomSheetDialog.behavior.isDraggable = false
        }
        return inflater.inflate(R.layout.webview_bottom_sheet, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        url = arguments?.getString("web_view_url")
        title = arguments?.getString("web_view_title")

        bindingProperty.apply {
            // Sizes the root to the display height to match the peek height set in onCreateView.
            root.layoutParams.height = resources.displayMetrics.heightPixels
            webview.apply {
                settings.javaScriptEnabled = true
                // Wide viewport together with overview mode zooms the page out to fit the screen
                // width.
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // The url is qualified with the fragment because a bare url inside webview.apply
                // would resolve to the WebView's own url property.
                this@WebViewBottomSheet.url?.let {
                    loadUrl(it)
                }
            }
            title?.let {
                tvTitle.text = it
            }

            // Back button clicks are subscribed and the subscriber is then started.
            val backSubscriber = LifecycleSubscriber(BackClickListener<Unit>(this@WebViewBottomSheet))
            btBack.clicks().subscribe(backSubscriber)
            backSubscriber.isDisposed
        }
    }

    companion object
}

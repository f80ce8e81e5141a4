/*
 * When a sheet's dialog shows, this configures its BottomSheetBehavior: peek height, whether the
 * collapsed state is skipped, opening expanded, and a callback that dismisses the owner when the
 * sheet is slid out.
 */
package app.ui.base

import android.content.DialogInterface
import android.widget.FrameLayout
import com.quavelio.HealthApplication
import com.quavelio.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val owner: BaseBottomSheetDialogFragment<*>) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        // Throws if the dialog layout lacks design_bottom_sheet.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).apply {

            // 80% of screen height; on a 2000-pixel screen this is 1600.
            peekHeight = (HealthApplication.instance.resources.displayMetrics.heightPixels * 0.8f).toInt()
            skipCollapsed = owner.shouldSkipCollapsed()
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(BaseBottomSheetDialogFragment.BottomSheetDismissCallback(owner))
        }
    }
}

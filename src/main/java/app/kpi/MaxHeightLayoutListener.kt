/*
 * Listens for one layout pass and grows the adapter's topMargin to the tallest view height seen.
 */
package app.kpi

import android.view.View

class MaxHeightLayoutListener(private val cardAdapter: KpiCardAdapter) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this listener run only once per registration.
        v.removeOnLayoutChangeListener(this)
        val newHeight = v.height
        // Update the height if the view has a larger height
        if (cardAdapter.topMargin < newHeight) {
            cardAdapter.topMargin = newHeight
        }
    }

}

/*
 * Wraps a ViewPager2 that fills this FrameLayout and has swiping turned off at construction, and
 * exposes item selection, the adapter and the inner pager itself.
 */
package com.quavelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class CustomViewPager2(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    private val viewPager: ViewPager2 = ViewPager2(context)

    init {
        viewPager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(viewPager)
        // With user input off, pages change only through setCurrentItem or through code that uses
        // getViewPager2.
        viewPager.isUserInputEnabled = false
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    fun getCurrentItem(): Int {
        return viewPager.currentItem
    }

    fun getViewPager2(): ViewPager2 {
        return viewPager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        viewPager.adapter = adapter
        viewPager.invalidate()
        viewPager.requestLayout()
    }
    /**
     * Swiping stays as it was set in init, whatever value is passed.
     */
    fun setScrollingEnabled(enabled: Boolean) { /* no-op */ }
}

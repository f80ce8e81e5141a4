package app.dashboard.callbacks


import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TwoTextBinding
import com.quavelio.ui.components.CustomViewPager2

// Names the dashboard code uses on its views, mapped onto the views' own API.

/** The page shown by the wrapped pager. */
val CustomViewPager2.currentItem: Int get() = getCurrentItem()

val CustomViewPager2.viewPager2: ViewPager2 get() = getViewPager2()

@Suppress("UNCHECKED_CAST")
var CustomViewPager2.adapter: RecyclerView.Adapter<*>?
    get() = getViewPager2().adapter
    set(value) {
        setAdapter(value as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

/** Passed on to setScrollingEnabled; reads back as the pager's user-input flag. */
var CustomViewPager2.isScrollingEnabled: Boolean
    get() = getViewPager2().isUserInputEnabled
    set(value) = setScrollingEnabled(value)

fun CustomViewPager2.smoothScrollToPosition(position: Int, smoothScroll: Boolean) =
    setCurrentItem(position, smoothScroll)

fun CustomViewPager2.addItemDecoration(decoration: RecyclerView.ItemDecoration) =
    getViewPager2().addItemDecoration(decoration)

fun CustomViewPager2.removeItemDecoration(decoration: RecyclerView.ItemDecoration) =
    getViewPager2().removeItemDecoration(decoration)

/** Scrolls smoothly so that [y] is at the top of the scroll view. */
fun NestedScrollView.scrollToY(y: Int) = smoothScrollTo(0, y)

fun NestedScrollView.scrollTo(y: Int) = scrollToY(y)

/** The header's text view (the banner's one TextView fills both binding slots). */
val TwoTextBinding.label get() = rootView

val TwoTextBinding.progressText get() = secondaryText


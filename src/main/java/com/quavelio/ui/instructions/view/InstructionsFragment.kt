package com.quavelio.ui.instructions.view

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import app.di.viewBinding
import app.instructions.InstructionsPageListener
import app.instructions.InstructionsProfileAction
import app.rx.LifecycleSubscriber
import app.util.ViewUtils.clicks as imageViewClick

/**
 * Instructions screen that shows its pages in a ViewPager.
 */
class InstructionsFragment : BaseBottomNavFragment(R.layout.instructions_fragment) {

    /**
     * The binding is created lazily from the fragment's view through
     * InstructionsBindingFactory.bind, which throws if a required child view is missing.
     */
    val binding by viewBinding(InstructionsBindingFactory::bind)

    // Horizontal spacing between pages (16dp converted to px)
    private val pageMargin =
        (16 * Resources.getSystem().displayMetrics.density).toInt()

    // Horizontal padding of the ViewPager (62dp converted to px)
    private val pagePadding =
        (62 * Resources.getSystem().displayMetrics.density).toInt()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both sizes use the system display density, not this fragment's context. At density 2.0
        // the pager gets 124 px of padding on each side and 32 px between pages.
        binding.viewPager.run {
            // Disable clipToPadding so neighbouring pages show over the padding area
            clipToPadding = false
            setPageMargin(this@InstructionsFragment.pageMargin)

            // Apply symmetric horizontal padding
            setPadding(pagePadding, 0, pagePadding, 0)

            // Keep neighbour pages in memory
            offscreenPageLimit = 3
        }

        binding.viewPager.addOnPageChangeListener(InstructionsPageListener(this))

        // React to clicks on the activity's user image layout
        val avatarView = requireActivity().findViewById<RelativeLayout>(R.id.userImageLayout)!!
        // avatarView belongs to the host activity's layout, so the !! lookup above throws a
        // NullPointerException when that activity has no userImageLayout.
        val subscriber = LifecycleSubscriber(InstructionsProfileAction(this))
        imageViewClick(avatarView).subscribe(subscriber)
        subscriber.isDisposed
    }
}

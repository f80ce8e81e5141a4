/*
 * Header view that inflates its own layout and redirects children added to it, for example from
 * XML, into the binding's llContent container. Only a view whose id is R.id.clMain is attached as
 * a direct child, and every addView overload applies the same routing and limit. observeLifecycle
 * hands a lifecycle owner's lifecycle to the shape and particle views inside the header.
 */
package com.quavelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.quavelio.R
import com.quavelio.databinding.HeaderComponentBinding
import com.quavelio.R.styleable as Styleables

/** Header component that places added children into its content layout. */
class HeaderComponent(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    var binding: HeaderComponentBinding

    init {
        // Inflate header layout
        binding = HeaderComponentBinding.inflate(LayoutInflater.from(context), this, true)
        // No attributes are read yet, but the TypedArray is still obtained and recycled.
        val ta = context.theme.obtainStyledAttributes(attrs, Styleables.HeaderComponent, 0, 0)
        try {
            // Add new styles and attrs here
        } finally {
            ta.recycle()
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The check counts only the direct children of this layout. With one direct child,
        // childCount is 1 and the call proceeds. Once two exist, every further add throws,
        // including adds that would have gone to llContent.
        if (childCount > 1) {
            throw IllegalStateException("HeaderComponent can host only one direct child")
        } else if (child?.id == R.id.clMain) {
            super.addView(child, index, params)
        } else {
            // The index and params are passed to llContent unchanged, so they are interpreted
            // relative to that container.
            binding.llContent.addView(child, index, params)
        }
    }

    override fun addView(child: View?) {
        if (childCount > 1) {
            throw IllegalStateException("HeaderComponent can host only one direct child")
        } else if (child?.id == R.id.clMain) {
            super.addView(child)
        } else {
            binding.llContent.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (childCount > 1) {
            throw IllegalStateException("HeaderComponent can host only one direct child")
        } else if (child?.id == R.id.clMain) {
            super.addView(child, index)
        } else {
            binding.llContent.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (childCount > 1) {
            throw IllegalStateException("HeaderComponent can host only one direct child")
        } else if (child?.id == R.id.clMain) {
            super.addView(child, params)
        } else {
            binding.llContent.addView(child, params)
        }
    }

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        binding.apply {
            val shapeLifecycle = lifecycleOwner.lifecycle
            shapeComponent.lifecycle = shapeLifecycle
            // Each view gets the lifecycle before it is registered, because addObserver can
            // deliver the events up to the current state right away.
            shapeLifecycle.addObserver(shapeComponent)
            val particleLifecycle = lifecycleOwner.lifecycle
            particleView.lifecycle = particleLifecycle
            particleLifecycle.addObserver(particleView)
        }
    }
}

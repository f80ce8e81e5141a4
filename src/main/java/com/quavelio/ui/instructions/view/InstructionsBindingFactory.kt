/*
 * Builds an InstructionsFragmentBinding from an inflated root view by looking up five required
 * child views by ID in a fixed order, each lookup nested inside the success branch of the one
 * before. The first ID that is not found ends the chain with a NullPointerException naming that
 * ID's resource, so the views after it are never searched. Only the root, the goals dots indicator
 * and the view pager go into the binding. llIndicators, programsDotsIndicator and tvLoading are
 * checked for presence but not kept.
 */
package com.quavelio.ui.instructions.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.quavelio.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.quavelio.databinding.InstructionsFragmentBinding

class InstructionsBindingFactory {
    companion object {
        /**
         * InstructionsFragment passes this as a function reference to its viewBinding delegate.
         * The root must be a FrameLayout: the cast at the return throws ClassCastException
         * otherwise, even when all five children exist.
         */
        fun bind(rootView: View): InstructionsFragmentBinding {
            val R_Id_goalsDotsIndicator = R.id.goalsDotsIndicator
            val goalsDotsIndicator: DotsIndicator? =
                ViewBindings.findChildViewById(rootView, R_Id_goalsDotsIndicator)
            if (goalsDotsIndicator != null) {
                val R_Id_llIndicators = R.id.llIndicators
                val llIndicators: LinearLayout? =
                    ViewBindings.findChildViewById(rootView, R_Id_llIndicators)
                if (llIndicators != null) {
                    val R_Id_programsDotsIndicator = R.id.programsDotsIndicator
                    val programsDotsIndicator: DotsIndicator? =
                        ViewBindings.findChildViewById(rootView, R_Id_programsDotsIndicator)
                    if (programsDotsIndicator != null) {
                        val R_Id_tvLoading = R.id.tvLoading
                        val tvLoading: TextView? =
                            ViewBindings.findChildViewById(rootView, R_Id_tvLoading)
                        if (tvLoading != null) {
                            val R_Id_viewPager = R.id.viewPager
                            val viewPager: ViewPager? =
                                ViewBindings.findChildViewById(rootView, R_Id_viewPager)
                            if (viewPager != null) {
                                // The argument order follows the binding's constructor: root, then
                                // goals indicator, then view pager.
                                return InstructionsFragmentBinding(
                                    rootView as FrameLayout,
                                    goalsDotsIndicator, viewPager
                                )
                            } else {
                                // getResourceName turns the numeric ID into its package:type/entry
                                // name for the message. It throws Resources.NotFoundException
                                // instead if the ID is unknown to these resources.
                                val resourceName = rootView.getResources()
                                    .getResourceName(R_Id_viewPager)
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    resourceName))
                            }
                        } else {
                            val resourceName = rootView.getResources().getResourceName(R_Id_tvLoading)
                            throw NullPointerException("Missing required view with ID: ".plus(
                                resourceName))
                        }
                    } else {
                        val resourceName = rootView.getResources()
                            .getResourceName(R_Id_programsDotsIndicator)
                        throw NullPointerException("Missing required view with ID: ".plus(
                            resourceName))
                    }
                } else {
                    val resourceName = rootView.getResources().getResourceName(R_Id_llIndicators)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            } else {
                val resourceName = rootView.getResources().getResourceName(R_Id_goalsDotsIndicator)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }

}

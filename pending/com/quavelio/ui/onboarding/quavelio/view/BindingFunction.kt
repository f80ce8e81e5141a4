/*
 * Builds a SwitchToBaadrScreenLayoutBinding from an inflated root view by looking up six child
 * views by id, and SwitchToQuavelioFragment passes it to its view-binding delegate as the function
 * that creates its binding.
 */
package com.quavelio.ui.onboarding.quavelio.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavelio.R
import com.quavelio.ui.components.rounded.RoundedButton

import databinding.SwitchToBaadrScreenLayoutBinding

/**
 * Builds SwitchToBaadrScreenLayoutBinding from an inflated switch_to_quavelio_screen_layout view. It
 * throws NullPointerException naming the first missing required id, checked in field order.
 */
internal object BindingFunction : Function1<View, SwitchToBaadrScreenLayoutBinding> {
  public override fun invoke(p1: View): SwitchToBaadrScreenLayoutBinding {
    val view_allowBtn = androidx.databinding.a_2.q<RoundedButton?>(p1, R.id.allowBtn)
        
    val view_btnSignOut = androidx.databinding.a_2.q<TextView?>(p1, R.id.btnSignOut)
        
    val view_desc1 = androidx.databinding.a_2.q<TextView?>(p1, R.id.desc1)
        
    val view_desc2 = androidx.databinding.a_2.q<TextView?>(p1, R.id.desc2)
        
    val view_desc3 = androidx.databinding.a_2.q<TextView?>(p1, R.id.desc3)
        
    val view_skipText = androidx.databinding.a_2.q<TextView?>(p1, R.id.skipText)
        
    // All six views must be found before the binding is built, so a partial binding is never
    // returned.
    if (view_allowBtn == null || view_btnSignOut == null || view_desc1 == null || view_desc2 ==
        null || view_desc3 == null || view_skipText == null) {
      val missingId =
          if (view_allowBtn == null) {
            R.id.allowBtn
          } else if (view_btnSignOut == null) {
            R.id.btnSignOut
          } else if (view_desc1 == null) {
            R.id.desc1
          } else if (view_desc2 == null) {
            R.id.desc2
          } else if (view_desc3 == null) {
            R.id.desc3
          } else {
            R.id.skipText
          }

      // getResourceName returns the full package:type/entry form, so the message names the missing
      // view exactly rather than giving a bare integer id.
      val resName = p1.getResources().getResourceName(missingId)

      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    // The root itself must be a ConstraintLayout; any other root type makes this cast throw
    // ClassCastException after every child lookup has already succeeded.
    return SwitchToBaadrScreenLayoutBinding((p1 as ConstraintLayout), view_allowBtn,
        view_btnSignOut, view_desc1, view_desc2, view_desc3, view_skipText)
  }
}

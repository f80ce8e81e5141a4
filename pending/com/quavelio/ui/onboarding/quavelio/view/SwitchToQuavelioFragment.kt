/*
 * Shows an onboarding screen that fills three description texts, styles part of them, and turns
 * part of a contact-support line into a tappable span. It also wires the allow and sign-out
 * buttons. onStart hides the toolbar through the activity-scoped OnboardingViewModel and sets the
 * status bar color from the navy card background resource, and onStop sets it back from
 * colorPrimary. Button clicks, the support span and the view model's events are each handed to a
 * separate handler class that receives this fragment.
 */
package com.quavelio.ui.onboarding.quavelio.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import base.BaseFragment

import app.di.FragmentViewBinding

import com.quavelio.R
import com.quavelio.internal.CustomTypefaceSpan

import databinding.SwitchToBaadrScreenLayoutBinding

import onboardingviewmodel.OnboardingViewModel

import app.resource.ResourceUtils as ResourceHelper

import switchtobaadr.AllowClickAction
import switchtobaadr.ContactSupportSpan
import switchtobaadr.EventHandler
import switchtobaadr.SignOutClickAction
import switchtobaadr.SwitchToQuavelioFragmentArgs

import switchtobaadrviewmodel.SwitchToQuavelioViewModel

import com.jakewharton.rxbinding4.view.clicks

class SwitchToQuavelioFragment : BaseFragment(R.layout.switch_to_quavelio_screen_layout) {
  public val binding: SwitchToBaadrScreenLayoutBinding by FragmentViewBinding.viewBinding(this, BindingFunction)

  /**
   * This stays false until onViewCreated reads it from the navigation arguments, so code running
   * before that sees the default.
   */
  private final var argFlag: Boolean = false

  public val viewModel: OnboardingViewModel by activityViewModels()

  /**
   * Despite its name, this view model is scoped to this fragment through viewModels, while
   * viewModel above is shared with the hosting activity.
   */
  public val sharedViewModel: SwitchToQuavelioViewModel by viewModels(
      factoryProducer = { SwitchToQuavelioViewModelFactory(this, null) })

  public override fun onStart() {
    viewModel.setToolbarVisible(false)
    val window = requireActivity().getWindow()

      window.statusBarColor = j3.a_2.b(requireContext(), R.color.navy_card_background)
    super.onStart()
  }

  public override fun onStop() {
    super.onStop()
    val window = requireActivity().getWindow()

      window.statusBarColor = j3.a_2.b(requireContext(), R.color.colorPrimary)
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
    super.onViewCreated(view, savedInstanceState)
    // requireArguments throws IllegalStateException when the fragment was created without an
    // arguments bundle.
    argFlag = SwitchToQuavelioFragmentArgs.fromBundle(requireArguments()).argFlag
    val email = getString(R.string.ingo_credentials)
    binding.desc1.text = getString(R.string.switch_to_quavelio_description_one)
    binding.desc2.text = SpannableString(getString(R.string.switch_to_quavelio_description_two)).apply {
      val extraBoldTypeface = ResourceHelper.getFont(R.font.gilroy_extra_bold)!!
      val typefaceSpan = CustomTypefaceSpan(extraBoldTypeface, "gilroy_extra_bold")
      // Only the first occurrence of the ingo_credentials text gets the extra-bold span, so
      // description two must contain that text for the span range to be valid.
      setSpan(typefaceSpan, indexOf(email), indexOf(email) + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    binding.desc3.text = getString(R.string.switch_to_quavelio_description_three)
    val clickTwo = getString(R.string.not_uae_contact_support)
    val stringTwo = getString(R.string.quavelio_contact_support)
    binding.skipText.text = SpannableString(clickTwo).apply {
      val urlSpanTwo = ContactSupportSpan(this@SwitchToQuavelioFragment)
      // The span covers the first occurrence of quavelio_contact_support inside
      // not_uae_contact_support, so the second string must contain the first.
      setSpan(urlSpanTwo, clickTwo.indexOf(stringTwo), clickTwo.indexOf(stringTwo) + stringTwo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without a LinkMovementMethod, the TextView does not pass taps to clickable spans in its
    // text.
    binding.skipText.movementMethod = LinkMovementMethod.getInstance()

    val allowClicks = binding.allowBtn.clicks()
    val allowObserver = uq.b_2<Any>(AllowClickAction(this))
    allowClicks.a(allowObserver)
    allowObserver.c()

    val signOutClicks = binding.btnSignOut.clicks()
    val signOutObserver = uq.b_2<Any>(SignOutClickAction(this))
    signOutClicks.a(signOutObserver)
    signOutObserver.c()

    // Observing with viewLifecycleOwner drops the observer when the view is destroyed, even if the
    // fragment instance lives on.
    viewModel.events.observe(viewLifecycleOwner, EventHandler(this))
  }
}

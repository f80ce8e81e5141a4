package com.quavelio.ui.onboarding.splash.view

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.databinding.OnboardingSplashFragmentBinding
import app.di.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingSplashFragment: BaseFragment(R.layout.onboarding_splash_fragment) {
    private val binding by viewBinding(OnboardingSplashFragmentBinding::bind)

    override fun onDestroyView() {
        // Stopping the running fade before the view is torn down keeps it from outliving the view.
        binding.root.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        binding.root.startAnimation(fadeInAnimation)

        binding.root.announceForAccessibility(getString(R.string.ingo_announcement))

        viewLifecycleOwner.lifecycleScope.launch {
            // The splash stays on screen for 4000 ms. The coroutine is tied to the fragment's
            // view lifecycle, so it is cancelled if the view is destroyed first.
            delay(4000)

            // Fade out animation
            val fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
            binding.root.startAnimation(fadeOutAnimation)

            // The fade-out is only started, not awaited, so the finish callback fires right away.
            listener.onFinished(null)
        }
    }
}

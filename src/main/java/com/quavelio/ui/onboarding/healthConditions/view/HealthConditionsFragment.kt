/*
 * Runs the onboarding screen that lists three health habits (sleep, physical activity and water)
 * and lets the user continue or sign out. The list adapter receives this fragment as its
 * ActionListener and calls onAction, which enables the next controls based on how many types are
 * unchecked. Clicks on the sign-out and next buttons are streamed through rxbinding into
 * LifecycleSubscriber wrappers around LogoutSubscriber and SaveConditionsSubscriber, each handed
 * this fragment.
 */
package com.quavelio.ui.onboarding.healthConditions.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.viewBinding
import app.domain.HealthHabit
import app.logging.logUserInteraction
import app.main.MainViewModel
import app.onboarding.observers.LogoutSubscriber
import app.onboarding.observers.SaveConditionsSubscriber
import app.ui.base.BaseFragment
import com.jakewharton.rxbinding4.view.clicks
import auth.LogoutViewModel
import com.quavelio.R
import com.quavelio.databinding.HealthConditionsFragmentBinding
import app.cyveto.ActionListener
import app.cyveto.HealthCondition
import app.cyveto.HealthConditionsAdapter
import app.rx.LifecycleSubscriber

class HealthConditionsFragment : BaseFragment(R.layout.health_conditions_fragment), ActionListener {
    val binding by viewBinding(HealthConditionsFragmentBinding::bind)

    /**
     * Built through DiViewModelFactory, so the instance comes from the DI container and is scoped
     * to this fragment.
     */
    val logoutViewModel by viewModels<LogoutViewModel> { DiViewModelFactory(this) }

    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Lazy so getString runs only once the fragment has a context; it is first read in
     * onViewCreated.
     */
    private val conditions by lazy {
        listOf(
                HealthCondition(
                        HealthHabit.SLEEP,
                        getString(R.string.sleep_description),
                        getString(R.string.sleeping)
                ),
                HealthCondition(
                        HealthHabit.PHYSICAL,
                        getString(R.string.physical_description),
                        getString(R.string.physical_activity)
                ),
                HealthCondition(
                        HealthHabit.WATER,
                        getString(R.string.water_description),
                        getString(R.string.water_consumption)
                )
        )
    }

    override fun onAction() {
        (binding.rvHealthConditions.adapter as HealthConditionsAdapter).let {
            // An unchecked count of 3 disables both controls; 2 or fewer enables them.
            binding.btnNext.isEnabled = it.getUncheckedTypes().size < 3
            binding.ibSignArrow.isEnabled = it.getUncheckedTypes().size < 3
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logUserInteraction("Health conditions screen appeared")

        binding.rvHealthConditions.let {
            it.layoutManager = LinearLayoutManager(context)
            // Tells RecyclerView that item changes never resize the list itself, so it can skip
            // relayout of the container.
            it.setHasFixedSize(true)
            it.adapter = HealthConditionsAdapter(requireContext(), conditions, this)
        }
        // New subscribers are made on each onViewCreated call, so a recreated view binds fresh
        // ones to its new buttons.
        val signOutSubscriber = LifecycleSubscriber(LogoutSubscriber(this))
        binding.btnSignOut.clicks()
                .subscribe(signOutSubscriber)
        signOutSubscriber.isDisposed
        val nextSubscriber = LifecycleSubscriber(SaveConditionsSubscriber(this))
        binding.btnNext.clicks()
                .subscribe(nextSubscriber)
        nextSubscriber.isDisposed
    }
}

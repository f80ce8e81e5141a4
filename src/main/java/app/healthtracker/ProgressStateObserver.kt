/*
 * Drives the fragment's progress bar with a takeIf chain in which each matched step returns the
 * resource and stops the later checks.
 */
package app.healthtracker

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.util.setGone as gone
import app.util.setVisible as visiable
import com.quavelio.ui.healthTracker.view.HealthTrackerFragment

/**
 * Shows the progress bar on Loading and hides it on Success or Error. A null resource changes
 * nothing.
 */
class ProgressStateObserver(private val fragment: HealthTrackerFragment) : Observer<Resource<out Any>?> {
    override fun onChanged(resource: Resource<out Any>?) {
        resource?.takeIf {
            it.state == ResourceState.Loading
        }?.apply {
            fragment.run {
                binding.progressBar.visiable()
            }
        } ?: fragment.run {
            resource?.takeIf {
                it.state == ResourceState.Success
            }?.also {
                binding.progressBar.gone()
            } ?: resource.takeIf {
                it?.state == ResourceState.Error
            }?.apply {
                binding.progressBar.gone()
            }
        }
    }
}

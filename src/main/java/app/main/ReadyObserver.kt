/*
 * Calls the activity's stop() when a non-null ready signal arrives; null values are ignored.
 */
package app.main

import androidx.lifecycle.Observer
import com.quavelio.ui.main.MainActivity

class ReadyObserver(private val activity: MainActivity) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        if (value != null) {
            activity.stop()
        }
    }

}

package app.marketplace

import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

/**
 * Shows the messages of the shared toast event while the rewards screen is visible.
 */
class ToastEventObserver(private val fragment: MarketPlaceFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty() || fragment.context == null) return
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}

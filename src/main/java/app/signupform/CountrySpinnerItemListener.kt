/*
 * Handles a tap on a country suggestion. It writes the item's name into the dropdown, marks the
 * item selected in the adapter and passes the item's code to the view model.
 */
package app.signupform

import android.view.View
import android.widget.AdapterView
import app.spinner.SpinnerItem as LeaderboardItem
import app.spinner.SpinnerAdapter
import com.quavelio.ui.signUp.signupForm.SignupFormFragment

class CountrySpinnerItemListener(private val fragment: SignupFormFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Expects a non-null parent that holds SpinnerItem entries, otherwise the !! or the cast
        // throws.
        val selectedItem = parent!!.getItemAtPosition(position) as LeaderboardItem
        fragment.binding.countryDropdown.setText(selectedItem.name)
        (fragment.binding.countryDropdown.adapter as SpinnerAdapter<LeaderboardItem>).selectByName(selectedItem.name)
        fragment.viewModel.onCountryChanged(selectedItem.code)
    }
}

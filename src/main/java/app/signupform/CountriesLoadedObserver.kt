/*
 * Reacts to the countries resource for the signup form. On success it fills the country dropdown
 * with the loaded items, preselects the country of the mobile network and passes its code to the
 * view model. On error it shows an error banner with a retry listener. Null resources, loading and
 * other states do nothing.
 */
package app.signupform

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.Observer
import com.quavelio.R
import app.spinner.SpinnerItem as LeaderboardItem
import app.spinner.SpinnerAdapter
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.bottle2.GenericClickListener
import app.bottle2.LocaleUtils.currentLocale as appLocale
import java.util.Locale

class CountriesLoadedObserver(private val fragment: SignupFormFragment) : Observer<Resource<List<LeaderboardItem>>?> {
    override fun onChanged(resource: Resource<List<LeaderboardItem>>?) {
        fragment.apply {
            if (resource == null) return
            when (resource.state) {
                ResourceState.Loading -> {}
                ResourceState.Success -> {
                    // Items that share a name are reduced to the first one, so each country
                    // appears once. Null data gives an empty list.
                    val adapter = SpinnerAdapter(requireContext(), (resource.data.orEmpty().distinctBy { it.name }).toCollection(ArrayList()))
                    binding.countryDropdown.setAdapter(adapter)
                    // Suggestions start after one typed character.
                    binding.countryDropdown.threshold = 1
                    // Needs an attached fragment, since a null context fails the cast. Example:
                    // network code "de" becomes "DE", shown in the default locale as "Germany".
                    val countryCode = ((context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso).uppercase(appLocale)
                    val shortCountryName = Locale("", countryCode).displayCountry
                    binding.countryDropdown.setText(shortCountryName)

                    (binding.countryDropdown.adapter as SpinnerAdapter<LeaderboardItem>).selectByName(shortCountryName)
                    viewModel.onCountryChanged(countryCode)
                }
                ResourceState.Error -> {
                    val errorMessage = getString(R.string.get_countries_error)
                    val retryClickListener = GenericClickListener(this, 6)

                    notifyResource(resource, ErrorBannerState(errorMessage, retryClickListener))
                }

                else -> {
                }
            }
        }
    }
}

/*
 * Holds the views of a phone entry form under a NestedScrollView: a CountryCodePicker, country
 * name and code inputs, a flag icon, name and phone inputs, an error area, a hint and two buttons.
 * The constructor only stores the views and getRoot returns the scroll view. Two buttons of
 * different types exist: a plain Button kept as submitButton and a RoundedButton kept as
 * nextButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;
import com.hbb20.CountryCodePicker;

import androidx.viewbinding.ViewBinding;

public final class PhoneBinding implements ViewBinding {
    public final AppCompatAutoCompleteTextView countryInput;
    public final CountryCodePicker countryPicker;
    public final EditText codeInput;
    public final LinearLayout errorContainer;
    public final AppCompatImageView flagIcon;
    public final TextView hintView;
    public final EditText nameInput;
    public final TextView errorView;
    public final LinearLayout phoneContainer;
    public final EditText phoneInput;
    public final RoundedButton nextButton;
    public final NestedScrollView root;
    public final Button submitButton;

    public PhoneBinding(NestedScrollView rootView, Button button2, CountryCodePicker countryPicker2, LinearLayout phoneContainer2, EditText phoneInput2, EditText countryCodeInput2, EditText nameInput2, AppCompatImageView flagIcon2, LinearLayout errorContainer2, TextView errorText, RoundedButton nextButton2, AppCompatAutoCompleteTextView countryNameInput, TextView hintText) {
        this.root = rootView;
        this.submitButton = button2;
        this.countryPicker = countryPicker2;
        this.phoneContainer = phoneContainer2;
        this.phoneInput = phoneInput2;
        // codeInput is the country code field from countryCodeInput2, while countryInput below
        // holds the autocomplete country name field.
        this.codeInput = countryCodeInput2;
        this.nameInput = nameInput2;
        this.flagIcon = flagIcon2;
        this.errorContainer = errorContainer2;
        // errorView is the TextView passed as errorText; errorContainer is held as a separate
        // field.
        this.errorView = errorText;
        this.nextButton = nextButton2;
        this.countryInput = countryNameInput;
        this.hintView = hintText;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

/*
 * Holds the views of a scrolling form under a NestedScrollView root: a terms checkbox and text,
 * three text inputs with one input layout, an error area, a progress bar and two buttons. The
 * constructor only stores what it receives, with no lookup or checks, and getRoot returns the
 * scroll view. Several fields take arguments with different names, so the constructor is the guide
 * to which view each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckoutBinding implements ViewBinding {
    public final Button actionButton;
    public final TextInputEditText cardInput;
    public final TextInputLayout cardLayout;
    public final TextInputEditText nameInput;
    public final EditText emailInput;
    public final LinearLayout errorContainer;
    public final TextView termsView;
    public final TextView errorView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    public final NestedScrollView root;
    public final RoundedButton submitButton;
    public final CheckBox termsCheckBox;

    public CheckoutBinding(NestedScrollView rootView, Button button2, CheckBox termsCheckBox2, TextView termsText, TextInputEditText nameOnCardInput, EditText cardNumberEditText, TextInputEditText expiryCardEditText, TextInputLayout cardNumberInput, LinearLayout errorContainer2, TextView errorText, ProgressBar progressBar2, RoundedButton submitButtonView, TextView titleText, TextView subtitleText) {
        this.root = rootView;
        this.actionButton = button2;
        this.termsCheckBox = termsCheckBox2;
        this.termsView = termsText;
        this.nameInput = nameOnCardInput;
        // emailInput receives the cardNumberEditText argument and cardInput the expiryCardEditText
        // argument; trace uses through these assignments rather than by name.
        this.emailInput = cardNumberEditText;
        this.cardInput = expiryCardEditText;
        // cardLayout is the TextInputLayout passed as cardNumberInput.
        this.cardLayout = cardNumberInput;
        this.errorContainer = errorContainer2;
        this.errorView = errorText;
        this.progressBar = progressBar2;
        this.submitButton = submitButtonView;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

/*
 * Holds the views of a single-input form under a NestedScrollView root: a plain EditText, a
 * TextInputLayout with its TextInputEditText, an icon, a progress bar, a rounded submit button and
 * title and subtitle texts. The constructor only stores the views passed to it and getRoot returns
 * the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final ImageView iconView;
    public final TextInputEditText inputEditText;
    public final EditText inputField;
    public final TextInputLayout inputLayout;
    public final ProgressBar progressBar;
    public final NestedScrollView root;
    public final RoundedButton submitButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments are positional and several share a type, so passing the two TextViews or two
     * inputs in the wrong order compiles but swaps the views.
     */
    public FormBinding(NestedScrollView rootView, EditText inputField2, TextInputEditText inputEditText2, TextInputLayout inputLayout2, ImageView iconView2, ProgressBar progressBar2, RoundedButton submitButton2, TextView titleView2, TextView subtitleView2) {
        this.root = rootView;
        this.inputField = inputField2;
        this.inputEditText = inputEditText2;
        this.inputLayout = inputLayout2;
        this.iconView = iconView2;
        this.progressBar = progressBar2;
        this.submitButton = submitButton2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

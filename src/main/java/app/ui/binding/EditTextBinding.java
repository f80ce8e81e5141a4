package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.layout_rounded_edittext (a merge into RoundedEditText): the header, the input
 * and the validation message below it. RoundedEditText looks the views up and builds this binding.
 */
public final class EditTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etValue;

  public final TextView tvHeader;

  public final TextView tvValidationError;

  public EditTextBinding(LinearLayout rootView, EditText etValue, TextView tvHeader,
      TextView tvValidationError) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvHeader = tvHeader;
    this.tvValidationError = tvValidationError;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

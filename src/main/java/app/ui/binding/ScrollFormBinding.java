/*
 * Holds a form inside a NestedScrollView: a save Button, a title, a loading bar, a RoundedButton
 * for submitting, and a RadioGroup with two option buttons. The constructor stores the root in
 * scrollView, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * saveButton is a plain Button and submitButton a RoundedButton; they are separate views.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RoundedButton submitButton;

  @NonNull
  public final RadioButton firstOptionButton;

  @NonNull
  public final RadioButton secondOptionButton;

  /**
   * As a RadioGroup it reports which of its buttons is checked.
   */
  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Arguments are stored as given, with the group last even though the option buttons come before
   * it.
   */
  public ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull Button saveButton,
      @NonNull TextView titleText, @NonNull ProgressBar loadingBar,
      @NonNull RoundedButton submitButton, @NonNull RadioButton firstOptionButton,
      @NonNull RadioButton secondOptionButton, @NonNull RadioGroup optionGroup) {
    this.scrollView = rootView;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.submitButton = submitButton;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.optionGroup = optionGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

}

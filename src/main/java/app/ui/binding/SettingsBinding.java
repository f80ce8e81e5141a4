/*
 * Keeps final references to a ConstraintLayout root, a back ImageButton, five SettingsOption
 * views, and a title and a subtitle. The constructor stores each argument in the field of the same
 * name. Since the five options share one type, their order at the call site alone decides which
 * field holds which option.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelio.ui.profile.view.SettingsOption;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final SettingsOption firstOption;

  public final SettingsOption secondOption;

  public final SettingsOption thirdOption;

  public final SettingsOption fourthOption;

  public final SettingsOption fifthOption;

  public final TextView titleText;

  public final TextView subtitleText;

  public SettingsBinding(ConstraintLayout rootView, ImageButton backButton,
      SettingsOption firstOption, SettingsOption secondOption,
      SettingsOption thirdOption, SettingsOption fourthOption,
      SettingsOption fifthOption, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the root as a plain View; the other views are reached through the public fields.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}

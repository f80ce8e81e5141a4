/*
 * Holds the views of a profile-editing form: save and cancel buttons, an avatar image, a name
 * input, a gender RadioGroup with one RadioButton held on its own, and two text views. The
 * constructor stores each argument as given and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton genderOption;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Save comes before the avatar and cancel after it, so positional callers must keep this order
   * to avoid swapping the two buttons.
   */
  public EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton,
      @NonNull ImageView avatarImage, @NonNull Button cancelButton, @NonNull EditText nameInput,
      @NonNull RadioGroup genderGroup, @NonNull RadioButton genderOption,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.avatarImage = avatarImage;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.genderGroup = genderGroup;
    this.genderOption = genderOption;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

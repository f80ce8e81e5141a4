/*
 * Holds a ConstraintLayout panel's icon, its two buttons and an inner ConstraintLayout, each
 * stored as the constructor receives it; getRoot returns the outer rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * A second ConstraintLayout held apart from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout layout;

  public ButtonPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconButton, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.layout = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

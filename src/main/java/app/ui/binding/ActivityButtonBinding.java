/*
 * Holds the views of a layout under a RelativeLayout root: a plain Button, an
 * ActivityIndicatorButton, several icons, a CardView and a run of text views, so screens can set
 * them directly. The constructor stores its sixteen arguments in the same order as the fields, and
 * getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.quavelio.ui.components.ActivityIndicatorButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final CardView cardView;

  /**
   * firstText through fifthText are five separate TextViews, told apart only by their order.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * A project component, separate from the plain Button field above.
   */
  @NonNull
  public final ActivityIndicatorButton actionButton;

  /**
   * No lookup or checking happens here; whoever builds the binding must pass views from the
   * matching layout in this exact order.
   */
  public ActivityButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatImageView iconImage,
      @NonNull TextView titleText, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView arrowIcon, @NonNull CardView cardView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull ActivityIndicatorButton actionButton) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLayout = buttonLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
    this.cardView = cardView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout given as rootView.
    return rootView;
  }

}

package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is a NestedScrollView. contentLayout is a separate ConstraintLayout field.
 */
public final class ButtonSheetBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final Button closeButton;

  public final AppCompatImageView iconImage;

  public final ConstraintLayout contentLayout;

  public final Button actionButton;

  public final TextView messageText;

  /** Share-link sheet: the invalidate / generate / share button, passed as closeButton. */
  public final Button InvalidateLinkButton;

  /**
   * closeButton and actionButton are both Button, so argument order alone decides which is which.
   */
  public ButtonSheetBinding(NestedScrollView rootView, Button closeButton,
      AppCompatImageView iconImage, ConstraintLayout contentLayout,
      Button actionButton, TextView messageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.InvalidateLinkButton = closeButton;
  }

  /** Share-link sheet: the invalidate / generate / share button, passed as closeButton. */
  public Button getInvalidateLinkButton() {
    return closeButton;
  }

  /** Share-link sheet: the share button, passed as actionButton. */
  public Button getShareLinkButton() {
    return actionButton;
  }

  /** Share-link sheet: the title, passed as messageText. */
  public TextView getTvTitle() {
    return messageText;
  }

  /** Share-link sheet: the padded content, passed as contentLayout. */
  public ConstraintLayout getShareLayout() {
    return contentLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

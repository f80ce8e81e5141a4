/*
 * Inflates the leave-program bottom sheet layout and binds its views. inflate finds each required
 * child by id in a fixed order and hands those it keeps to the constructor, which stores them in
 * final fields. The layout root is a NestedScrollView that serves as both rootView and
 * contentScroll. getBtLeave and getBtStay are accessor forms of leaveButton and stayButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.quavelio.R;
import com.quavelio.ui.components.HeaderComponent;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LeaveProgramSheetBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final Button leaveButton;

  public final Button stayButton;

  public final AppCompatImageView iconImage;

  public final CoordinatorLayout mainLayout;

  public final NestedScrollView contentScroll;

  public final ProgressBar progressBar;

  public final HeaderComponent headerComponent;

  public final TextView messageText;

  public final TextView questionText;

  /**
   * Ten positional arguments. leaveButton and stayButton share a type, as do messageText and
   * questionText, so swapping either pair compiles but wires the wrong view.
   */
  public LeaveProgramSheetBinding(NestedScrollView rootView,
      Button leaveButton, Button stayButton,
      AppCompatImageView iconImage, CoordinatorLayout mainLayout,
      NestedScrollView contentScroll, ProgressBar progressBar,
      HeaderComponent headerComponent, TextView messageText,
      TextView questionText) {
    this.rootView = rootView;
    this.leaveButton = leaveButton;
    this.stayButton = stayButton;
    this.iconImage = iconImage;
    this.mainLayout = mainLayout;
    this.contentScroll = contentScroll;
    this.progressBar = progressBar;
    this.headerComponent = headerComponent;
    this.messageText = messageText;
    this.questionText = questionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The leave button (R.id.btLeave). */
  public Button getBtLeave() {
    return leaveButton;
  }

  /** The stay button (R.id.btStay). */
  public Button getBtStay() {
    return stayButton;
  }

  /**
   * Every required child must be present. Each lookup records its id before searching, and the
   * first null jumps past the return to the NullPointerException, whose message gives that view's
   * resource name.
   */
  public static LeaveProgramSheetBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated view is not added anywhere, and the
    // caller must attach getRoot itself. Without a parent, the root element's own layout_
    // attributes are not applied.
    View rootView = inflater.inflate(R.layout.leave_program_bottomsheet, null, false);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels and variables in separate namespaces, so this compiles.
    missingId: {
      Button btLeave;
      id = R.id.btLeave;
      btLeave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btLeave == null) {
        break missingId;
      }

      Button btStay;
      id = R.id.btStay;
      btStay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btStay == null) {
        break missingId;
      }

      ConstraintLayout confirmationBottomSheet;
      id = R.id.confirmation_bottom_sheet;
      confirmationBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmationBottomSheet == null) {
        break missingId;
      }

      AppCompatImageView ivIcon;
      id = R.id.ivIcon;
      ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      LinearLayout llConfirmation;
      id = R.id.llConfirmation;
      llConfirmation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfirmation == null) {
        break missingId;
      }

      CoordinatorLayout mainLayout;
      id = R.id.main_layout;
      mainLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // No lookup here: the content scroll is the inflated root, so contentScroll and rootView end
      // up as the same object.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      ProgressBar progressBar;
      id = R.id.progressBar;
      progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      HeaderComponent shapeComponent;
      id = R.id.shapeComponent;
      shapeComponent = (HeaderComponent) ViewBindings.findChildViewById(rootView, id);
      if (shapeComponent == null) {
        break missingId;
      }

      TextView tvConfirmationMessage;
      id = R.id.tvConfirmationMessage;
      tvConfirmationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationMessage == null) {
        break missingId;
      }

      TextView tvConfirmationQuestion;
      id = R.id.tvConfirmationQuestion;
      tvConfirmationQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationQuestion == null) {
        break missingId;
      }

      // If the layout's root were not a NestedScrollView, the cast for contentScroll above would
      // already have thrown ClassCastException before this point.
      return new LeaveProgramSheetBinding((NestedScrollView) rootView, btLeave, btStay, ivIcon,
          mainLayout, contentScroll, progressBar, shapeComponent, tvConfirmationMessage,
          tvConfirmationQuestion);
    }
    // Reached only through a break; getResourceName turns the numeric id into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

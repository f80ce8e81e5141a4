/*
 * Keeps final references to one screen under a MaterialCardView root: two ActivityIndicatorButton
 * buttons, header, body and footer ConstraintLayouts, two images, a button row, a RecyclerView, a
 * ScratchCardLayout and seven AppCompatTextView captions. It also holds includedBlock, a nested
 * RewardUnitBinding for an included part. The constructor only stores its nineteen arguments and
 * does no lookup or check, so a null passed in stays null in the field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.ui.components.ActivityIndicatorButton;
import com.quavelio.ui.scratchCard.view.ScratchCardLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ScratchCardScreenBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ActivityIndicatorButton primaryButton;

  public final ActivityIndicatorButton secondaryButton;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final LinearLayout buttonRow;

  public final RewardUnitBinding includedBlock;

  public final RecyclerView scratchList;

  public final ScratchCardLayout scratchView;

  public final AppCompatTextView captionOne;

  public final AppCompatTextView captionTwo;

  public final AppCompatTextView captionThree;

  public final AppCompatTextView captionFour;

  public final AppCompatTextView captionFive;

  public final AppCompatTextView captionSix;

  public final AppCompatTextView captionSeven;

  /**
   * With seven captions, three ConstraintLayouts, two buttons and two images each sharing a type,
   * most of these positional arguments can be swapped without a compile error, so keep every call
   * site in this exact order.
   */
  public ScratchCardScreenBinding(MaterialCardView rootView,
      ActivityIndicatorButton primaryButton,
      ActivityIndicatorButton secondaryButton, ConstraintLayout headerLayout,
      ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      ImageView leftImage, ImageView rightImage,
      LinearLayout buttonRow, RewardUnitBinding includedBlock,
      RecyclerView scratchList, ScratchCardLayout scratchView,
      AppCompatTextView captionOne, AppCompatTextView captionTwo,
      AppCompatTextView captionThree, AppCompatTextView captionFour,
      AppCompatTextView captionFive, AppCompatTextView captionSix,
      AppCompatTextView captionSeven) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.buttonRow = buttonRow;
    this.includedBlock = includedBlock;
    this.scratchList = scratchList;
    this.scratchView = scratchView;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.captionFive = captionFive;
    this.captionSix = captionSix;
    this.captionSeven = captionSeven;
  }

  /**
   * getRoot returns the card as a plain View; rootView keeps the MaterialCardView type for
   * card-specific calls.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}

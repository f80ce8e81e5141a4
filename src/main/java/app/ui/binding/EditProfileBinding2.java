/*
 * Keeps final references to the views of one screen under a CardView root: a name label, an
 * EditTextKeyboardVisible input, layouts for the form, header, footer, status and actions, three
 * images, a ProgressBar, a Lottie animation, a RecyclerView of options and six further text
 * labels. The constructor stores each of its arguments in the field of the same name and does
 * nothing else, so getRoot and the fields simply hand back what the caller supplied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavelio.ui.components.EditTextKeyboardVisible;

import androidx.viewbinding.ViewBinding;

public final class EditProfileBinding2 implements ViewBinding {
  public final CardView rootView;

  public final TextView nameText;

  public final EditTextKeyboardVisible inputField;

  public final LinearLayout formLayout;

  public final LinearLayout innerLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView avatarImage;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final LinearLayout statusLayout;

  public final ProgressBar loadingBar;

  public final LottieAnimationView animationView;

  public final LinearLayout actionLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final RecyclerView optionList;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  /**
   * Twenty-one positional arguments, including seven TextViews, four LinearLayouts, three
   * ImageViews and two ConstraintLayouts. Java checks only the types, so two same-typed arguments
   * passed in the wrong order compile and silently swap views.
   */
  public EditProfileBinding2(CardView rootView,
      TextView nameText, EditTextKeyboardVisible inputField,
      LinearLayout formLayout, LinearLayout innerLayout,
      ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      ImageView avatarImage, ImageView iconOne, ImageView iconTwo,
      LinearLayout statusLayout, ProgressBar loadingBar,
      LottieAnimationView animationView, LinearLayout actionLayout,
      TextView labelOne, TextView labelTwo, RecyclerView optionList,
      TextView valueOne, TextView valueTwo, TextView valueThree,
      TextView valueFour) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.inputField = inputField;
    this.formLayout = formLayout;
    this.innerLayout = innerLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.statusLayout = statusLayout;
    this.loadingBar = loadingBar;
    this.animationView = animationView;
    this.actionLayout = actionLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.optionList = optionList;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  /**
   * The root is returned as a plain View; code that needs CardView methods reads rootView, which
   * keeps the CardView type.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}

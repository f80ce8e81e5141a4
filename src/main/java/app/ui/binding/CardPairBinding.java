/*
 * Holds a CardView root and, inside its layout, a second CardView, an image and two text views;
 * the constructor stores each argument and getRoot returns the outer card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Separate from rootView, which is the card getRoot returns.
   */
  @NonNull
  public final CardView cardViewOne;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textViewThree;

  /**
   * Typed as AppCompatTextView, while textViewThree is a plain TextView.
   */
  @NonNull
  public final AppCompatTextView textViewFour;

  public CardPairBinding(@NonNull CardView rootView, @NonNull CardView cardViewOne,
      @NonNull ImageView imageView3, @NonNull TextView textViewThree,
      @NonNull AppCompatTextView textViewFour) {
    this.rootView = rootView;
    this.cardViewOne = cardViewOne;
    this.imageView3 = imageView3;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

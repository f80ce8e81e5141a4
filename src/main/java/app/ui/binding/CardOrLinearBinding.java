/*
 * Holds one text view and one image view under either a CardView or a LinearLayout root; the
 * constructor that is called decides the root type and records it in variant. getRoot switches on
 * variant to cast the shared ViewGroup back, e.g. the CardView constructor sets 0, so getRoot
 * returns the root as a CardView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardOrLinearBinding implements ViewBinding {
  // 0 when built around a card root, 1 when built around a linear root.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  public CardOrLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ImageView imageView) {
    this.variant = 1;
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (CardView) rootView;
      // Any value other than 0 takes the linear branch; only 0 and 1 are ever assigned.
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Takes the image before the text, the reverse of the LinearLayout overload; the two
   * constructors are told apart by the root's type.
   */
  public CardOrLinearBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.variant = 0;
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

}

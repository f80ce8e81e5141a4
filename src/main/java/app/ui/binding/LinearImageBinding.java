/*
 * Holds a LinearLayout root with one image and one label; getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Takes an AppCompatImageView but stores it in a field typed ImageView, so callers need a cast
   * for AppCompat-only methods.
   */
  public LinearImageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

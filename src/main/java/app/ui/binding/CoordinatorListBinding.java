/*
 * Keeps final references to the views of one screen under a ConstraintLayout root: an image, a
 * close ImageButton, a RecyclerView, a CoordinatorLayout, a title and a subtitle TextView, and a
 * loading ProgressBar. The constructor stores its arguments as given and getRoot returns the root,
 * so callers find the views themselves and then reach them through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ImageButton closeButton;

  public final RecyclerView recyclerList;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ProgressBar loadingBar;

  /**
   * Arguments are matched by position only; titleText and subtitleText share a type, so swapping
   * them still compiles but wires the wrong views.
   */
  public CoordinatorListBinding(ConstraintLayout rootView, ImageView imageView,
      ImageButton closeButton, RecyclerView recyclerList,
      CoordinatorLayout coordinatorLayout, TextView titleText,
      TextView subtitleText, ProgressBar loadingBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.recyclerList = recyclerList;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingBar = loadingBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Keeps final references to one screen's views under a ConstraintLayout root: a body LinearLayout,
 * a loading ProgressBar, a RoundedButton, a RecyclerView, a CoordinatorLayout, and a title and a
 * subtitle. Building it is a plain store of the eight views handed in, with no lookup or check,
 * and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorRoundedBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout bodyLayout;

  public final ProgressBar loadingBar;

  public final RoundedButton actionButton;

  public final RecyclerView listView;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The two trailing TextView arguments are told apart only by position: the first becomes
   * titleText, the second subtitleText.
   */
  public CoordinatorRoundedBinding(ConstraintLayout rootView, LinearLayout bodyLayout,
      ProgressBar loadingBar, RoundedButton actionButton,
      RecyclerView listView, CoordinatorLayout coordinatorLayout,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.loadingBar = loadingBar;
    this.actionButton = actionButton;
    this.listView = listView;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

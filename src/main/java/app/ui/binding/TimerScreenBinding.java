/*
 * Keeps final references to one screen's views under a ConstraintLayout root: a back ImageButton,
 * a RecyclerView, a ProgressBar, four TextViews, a TimerCustomView, a LinearLayout action row and
 * a RoundedButton. The constructor stores its eleven arguments in the fields of the same names,
 * and getRoot returns the root, so every view the screen uses is reached through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.ui.components.TimerCustomView;
import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class TimerScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final RecyclerView recyclerList;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TimerCustomView timerView;

  public final LinearLayout actionRow;

  public final TextView countText;

  public final RoundedButton primaryButton;

  /**
   * titleText, subtitleText, captionText and countText are all TextViews, so only their position
   * in the call decides which field each lands in. countText is the tenth argument, after
   * timerView and actionRow.
   */
  public TimerScreenBinding(ConstraintLayout rootView, ImageButton backButton,
      RecyclerView recyclerList, ProgressBar progressBar,
      TextView titleText, TextView subtitleText, TextView captionText,
      TimerCustomView timerView, LinearLayout actionRow,
      TextView countText, RoundedButton primaryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerList = recyclerList;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.timerView = timerView;
    this.actionRow = actionRow;
    this.countText = countText;
    this.primaryButton = primaryButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

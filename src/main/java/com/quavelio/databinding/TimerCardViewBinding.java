package com.quavelio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.timer_card_view, whose root is itself the timer text. TimerCardView inflates
 * the layout and builds this binding by hand; variant 1 names that text-only form.
 */
public final class TimerCardViewBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView timerText;

  public final int variant;

  public TimerCardViewBinding(TextView rootView, TextView timerText, int variant) {
    this.rootView = rootView;
    this.timerText = timerText;
    this.variant = variant;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}

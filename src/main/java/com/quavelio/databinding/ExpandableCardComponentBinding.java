package com.quavelio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.expandable_card_component: a header (title and arrow) over a body that
 * collapses (device image, description and two option buttons). ExpandableCard looks the views up
 * and builds this binding.
 */
public final class ExpandableCardComponentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView arrow;

  public final Button btnOption1;

  public final Button btnOption2;

  public final TextView description;

  public final AppCompatImageView deviceImage;

  public final ConstraintLayout header;

  public final TextView title;

  public final LinearLayout transitionView;

  public ExpandableCardComponentBinding(ConstraintLayout rootView, AppCompatImageView arrow,
      Button btnOption1, Button btnOption2, TextView description, AppCompatImageView deviceImage,
      ConstraintLayout header, TextView title, LinearLayout transitionView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.description = description;
    this.deviceImage = deviceImage;
    this.header = header;
    this.title = title;
    this.transitionView = transitionView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

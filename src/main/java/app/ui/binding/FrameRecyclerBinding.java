/*
 * Keeps final references to a screen under a ConstraintLayout root: a title, a FrameLayout
 * container, a RecyclerView and a top ConstraintLayout panel. It also holds toolbarInclude, a
 * nested ScratchCardItemBinding whose own fields reach the views of that included part. The
 * constructor only stores what it is given and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public final FrameLayout frameContainer;

  public final RecyclerView itemList;

  public final ConstraintLayout topPanel;

  public final ScratchCardItemBinding toolbarInclude;

  public FrameRecyclerBinding(ConstraintLayout rootView, TextView titleText,
      FrameLayout frameContainer, RecyclerView itemList,
      ConstraintLayout topPanel, ScratchCardItemBinding toolbarInclude) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.itemList = itemList;
    this.topPanel = topPanel;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

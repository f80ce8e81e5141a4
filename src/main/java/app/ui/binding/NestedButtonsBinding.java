/*
 * Keeps final references to three buttons and a RecyclerView under a NestedScrollView root. The
 * constructor stores them as given and matches the three Button arguments only by position, so
 * firstButton, secondButton and thirdButton are whatever the caller passes in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class NestedButtonsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final RecyclerView listView;

  public NestedButtonsBinding(NestedScrollView rootView, Button firstButton,
      Button secondButton, Button thirdButton,
      RecyclerView listView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.listView = listView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

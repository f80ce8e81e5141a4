/*
 * Keeps final references to the views of one screen: a LinearLayout root, a button, a
 * NestedScrollView, an inner LinearLayout, a ComposeView that hosts Compose content, a
 * RecyclerView and a ProgressBar. The constructor only stores the views it is handed, so whoever
 * builds it must already have found each one. getRoot returns the root LinearLayout, the view to
 * attach to whatever displays the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ComposeListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button actionButton;

  public final NestedScrollView scrollView;

  public final LinearLayout contentLayout;

  public final ComposeView composeView;

  public final RecyclerView recyclerList;

  public final ProgressBar progressIndicator;

  public ComposeListBinding(LinearLayout rootView,
      Button actionButton, NestedScrollView scrollView,
      LinearLayout contentLayout, ComposeView composeView,
      RecyclerView recyclerList, ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.recyclerList = recyclerList;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Holds the views of a leaderboard list screen as final fields, so callers reach them without
 * lookups; getRoot returns the CoordinatorLayout passed as rootView. Besides plain views it keeps
 * two nested bindings, an ItemHolderBinding and an IncludedListBinding. The constructor takes
 * listLayout before emptyLayout and emptyText before itemList, an order that differs from the
 * field declarations, so callers must follow the parameter list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LeaderboardListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final CoordinatorLayout listLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ItemHolderBinding holderBinding;

  @NonNull
  public final IncludedListBinding includeBinding;

  @NonNull
  public final TextView footerText;

  public LeaderboardListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView headerImage,
      @NonNull TextView titleText, @NonNull CoordinatorLayout listLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView itemList, @NonNull ItemHolderBinding holderBinding,
      @NonNull IncludedListBinding includeBinding, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.itemList = itemList;
    this.holderBinding = holderBinding;
    this.includeBinding = includeBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

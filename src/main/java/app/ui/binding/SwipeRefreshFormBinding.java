package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout whose outermost view is a SwipeRefreshLayout. innerRefresh is a
 * second SwipeRefreshLayout, so refresh listeners and the refreshing flag must be set on the
 * intended one of the two.
 */
public final class SwipeRefreshFormBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final FilterItemBinding toolbarInclude;

  public final ConstraintLayout contentLayout;

  public final LinearLayout emptyLayout;

  public final TextInputEditText searchInput;

  public final ImageButton backButton;

  public final ImageButton filterButton;

  public final AppCompatImageView logoImage;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final LinearLayout thirdPanel;

  public final LinearLayout fourthPanel;

  public final FilterItemBinding footerInclude;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView summaryText;

  public final TextView detailText;

  public final NestedScrollView scrollContainer;

  public final RecyclerView mainList;

  public final Button actionButton;

  public final RecyclerView topList;

  public final RecyclerView bottomList;

  public final TextInputLayout inputLayout;

  public final TextView messageText;

  public final SwipeRefreshLayout innerRefresh;

  public final RecyclerView listView;

  public final TextView priceText;

  public final TextView dateText;

  /**
   * Arguments are matched by position only. Many share a type: five LinearLayouts, seven
   * TextViews, four RecyclerViews, two ImageButtons and two FilterItemBinding includes. Swapping
   * two of the same type still compiles and binds the wrong view.
   */
  public SwipeRefreshFormBinding(SwipeRefreshLayout rootView,
      FilterItemBinding toolbarInclude,
      ConstraintLayout contentLayout, LinearLayout emptyLayout,
      TextInputEditText searchInput, ImageButton backButton,
      ImageButton filterButton, AppCompatImageView logoImage,
      LinearLayout firstPanel, LinearLayout secondPanel,
      LinearLayout thirdPanel, LinearLayout fourthPanel,
      FilterItemBinding footerInclude, TextView titleText,
      TextView subtitleText, TextView summaryText, TextView detailText,
      NestedScrollView scrollContainer, RecyclerView mainList,
      Button actionButton, RecyclerView topList, RecyclerView bottomList,
      TextInputLayout inputLayout, TextView messageText,
      SwipeRefreshLayout innerRefresh, RecyclerView listView,
      TextView priceText, TextView dateText) {
    // Every argument is stored as given, with no null check. The fields are final, so these
    // references never change for the life of the binding.
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.logoImage = logoImage;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.footerInclude = footerInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.scrollContainer = scrollContainer;
    this.mainList = mainList;
    this.actionButton = actionButton;
    this.topList = topList;
    this.bottomList = bottomList;
    this.inputLayout = inputLayout;
    this.messageText = messageText;
    this.innerRefresh = innerRefresh;
    this.listView = listView;
    this.priceText = priceText;
    this.dateText = dateText;
  }

  /**
   * Returns the same object as rootView, typed only as View. Use the field when the
   * SwipeRefreshLayout API is needed.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}

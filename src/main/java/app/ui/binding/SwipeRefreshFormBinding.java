/*
 * Binds the views of one screen rooted at a SwipeRefreshLayout, including two nested
 * FilterItemBinding objects for included parts. bind casts the root, finds each child by id below
 * it, builds the nested bindings with FilterItemBinding.bind, and passes all twenty-eight values
 * to the constructor, which stores them in final fields. The getters at the end expose the same
 * fields under names taken from the layout ids, with some fields reachable under two names. Any
 * missing child aborts bind with a NullPointerException naming it.
 */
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
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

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
   * Twenty-eight positional arguments, including seven TextViews, five LinearLayouts and four
   * RecyclerViews. Java matches arguments only by type and position, so a misplaced argument of
   * the same type compiles and binds the wrong view to a field.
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

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds R.layout.rewards_fragment (the marketplace screen). That layout has a single
   * SwipeRefreshLayout, so innerRefresh is the root as well.
   */
  public static SwipeRefreshFormBinding bind(View view) {
    // The cast comes first, so a root that is not a SwipeRefreshLayout fails with
    // ClassCastException before any child is searched.
    SwipeRefreshLayout root = (SwipeRefreshLayout) view;
    // Java evaluates the arguments left to right, so the lookups run in this order, and the first
    // missing id throws from find and leaves the later ids unchecked. find's generic result takes
    // the type of the parameter it fills, so a view of the wrong class under an id fails with
    // ClassCastException here rather than inside find. The two FilterItemBinding.bind calls need
    // their lookups only as View.
    return new SwipeRefreshFormBinding(root,
        FilterItemBinding.bind(find(view, R.id.categoryFilterSelector)),
        find(view, R.id.clSearch), find(view, R.id.llNoRewards),
        find(view, R.id.etSearch), find(view, R.id.ibClose),
        find(view, R.id.ibSearch), find(view, R.id.ivPointsIcon),
        find(view, R.id.llNoMerchants), find(view, R.id.llComingSoon),
        find(view, R.id.entertainerFilters), find(view, R.id.fourthPanel),
        FilterItemBinding.bind(find(view, R.id.locationFilterSelector)),
        find(view, R.id.upYourGameText), find(view, R.id.showSomeLoveText),
        find(view, R.id.noMerchantsIcon), find(view, R.id.noMerchantsText),
        find(view, R.id.nsvRewards), find(view, R.id.packages),
        find(view, R.id.redeemedButton), find(view, R.id.rvMerchants),
        find(view, R.id.rvRewards), find(view, R.id.searchLayout),
        find(view, R.id.noResultsText), root, find(view, R.id.tabs),
        find(view, R.id.tvPoints), find(view, R.id.noRewardsIcon));
  }

  /**
   * The unchecked warning comes from the cast to T below; because generics are erased, that cast
   * does no runtime check of its own.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    // Searches the views beneath root; a null result means no view with that id exists there.
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the int id into its full resource name, so the message shows the
      // layout id rather than a number.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }

  // The marketplace screen's names for the views above.

  public SwipeRefreshLayout getSwipeContainer() { return rootView; }
  /**
   * getCategoryFilterSelector and getCategoryFilter return the same object, as does each later
   * pair that returns one field. None of these getters copies or looks anything up.
   */
  public FilterItemBinding getCategoryFilterSelector() { return toolbarInclude; }
  public FilterItemBinding getCategoryFilter() { return toolbarInclude; }
  /**
   * Both location getters return footerInclude, the nested binding built from
   * R.id.locationFilterSelector.
   */
  public FilterItemBinding getLocationFilterSelector() { return footerInclude; }
  public FilterItemBinding getLocationFilter() { return footerInclude; }
  public ConstraintLayout getClSearch() { return contentLayout; }
  public LinearLayout getLlNoRewards() { return emptyLayout; }
  public TextInputEditText getEtSearch() { return searchInput; }
  public ImageButton getIbClose() { return backButton; }
  public ImageButton getIbSearch() { return filterButton; }
  public AppCompatImageView getIvPointsIcon() { return logoImage; }
  public LinearLayout getLlNoMerchants() { return firstPanel; }
  public LinearLayout getLlComingSoon() { return secondPanel; }
  public LinearLayout getEntertainerFilters() { return thirdPanel; }
  public TextView getUpYourGameText() { return titleText; }
  public TextView getShowSomeLoveText() { return subtitleText; }
  /**
   * Returns summaryText, the TextView that bind found under R.id.noMerchantsIcon.
   */
  public TextView getNoMerchantsIcon() { return summaryText; }
  public TextView getNoMerchantsText() { return detailText; }
  /**
   * getNsvRewards and getScrollView return the same scroll container.
   */
  public NestedScrollView getNsvRewards() { return scrollContainer; }
  public NestedScrollView getScrollView() { return scrollContainer; }
  /**
   * getPackages and getPackageRewardsRecycler both return mainList, found under R.id.packages.
   */
  public RecyclerView getPackages() { return mainList; }
  public RecyclerView getPackageRewardsRecycler() { return mainList; }
  public Button getRedeemedButton() { return actionButton; }
  public RecyclerView getRvMerchants() { return topList; }
  /**
   * getRvRewards and getRewardsRecycler both return bottomList, found under R.id.rvRewards.
   */
  public RecyclerView getRvRewards() { return bottomList; }
  public RecyclerView getRewardsRecycler() { return bottomList; }
  public TextInputLayout getSearchLayout() { return inputLayout; }
  public TextView getNoResultsText() { return messageText; }
  /**
   * Returns listView, the RecyclerView that bind found under R.id.tabs.
   */
  public RecyclerView getTabs() { return listView; }
  public TextView getTvPoints() { return priceText; }
  /**
   * Returns dateText, the TextView that bind found under R.id.noRewardsIcon.
   */
  public TextView getNoRewardsIcon() { return dateText; }
}

/*
 * Keeps a ViewPager2 and seven nested SingleTextBinding objects under a LinearLayout root, each
 * nested binding giving access to the views of one included part. The constructor takes the pager
 * between the third and the fourth of them, so the argument order differs from the tab numbering;
 * it only stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class OnboardingPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SingleTextBinding tabOne;

  public final SingleTextBinding tabTwo;

  public final SingleTextBinding tabThree;

  public final ViewPager2 pager;

  public final SingleTextBinding tabFour;

  public final SingleTextBinding tabFive;

  public final SingleTextBinding tabSix;

  public final SingleTextBinding tabSeven;

  public OnboardingPagerBinding(LinearLayout rootView, SingleTextBinding tabOne,
      SingleTextBinding tabTwo, SingleTextBinding tabThree,
      ViewPager2 pager, SingleTextBinding tabFour,
      SingleTextBinding tabFive, SingleTextBinding tabSix,
      SingleTextBinding tabSeven) {
    this.rootView = rootView;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.pager = pager;
    this.tabFour = tabFour;
    this.tabFive = tabFive;
    this.tabSix = tabSix;
    this.tabSeven = tabSeven;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

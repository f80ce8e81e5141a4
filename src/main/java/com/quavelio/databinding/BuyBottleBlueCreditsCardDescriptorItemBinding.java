/*
 * Binds one benefit row by looking up its children in the constructor, so bind needs only the
 * root. A missing child stops construction with an exception that names the missing ID.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/** Views of R.layout.buy_bottle_blue_credits_card_descriptor_item: one benefit line of the buy-a-bottle card, an icon beside its text. */
public final class BuyBottleBlueCreditsCardDescriptorItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView icon;
  public final TextView description;

  /**
   * Both lookups run here, so a binding exists only when both the icon and the description were
   * found.
   */
  private BuyBottleBlueCreditsCardDescriptorItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.icon = required(rootView, R.id.icon);
    this.description = required(rootView, R.id.description);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuyBottleBlueCreditsCardDescriptorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuyBottleBlueCreditsCardDescriptorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_bottle_blue_credits_card_descriptor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuyBottleBlueCreditsCardDescriptorItemBinding bind(View rootView) {
    // The cast needs the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new BuyBottleBlueCreditsCardDescriptorItemBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}

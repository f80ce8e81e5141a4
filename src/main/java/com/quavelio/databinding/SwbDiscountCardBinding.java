package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/** Views of R.layout.swb_discount_card, an offer card: title, description and the redeem row. */
public final class SwbDiscountCardBinding implements ViewBinding {
  public final CardView rootView;
  public final TextView discountTitle;
  public final TextView discountDescription;
  public final LinearLayout redeemLayout;

  private SwbDiscountCardBinding(CardView rootView) {
    this.rootView = rootView;
    this.discountTitle = required(rootView, R.id.discountTitle);
    this.discountDescription = required(rootView, R.id.discountDescription);
    this.redeemLayout = required(rootView, R.id.redeemLayout);
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static SwbDiscountCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwbDiscountCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swb_discount_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwbDiscountCardBinding bind(View rootView) {
    return new SwbDiscountCardBinding((CardView) rootView);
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

/*
 * Inflates or wraps the eco stats tile layout and keeps its icon, title and value views, each
 * found once by id. Both inflate overloads end in bind, which casts the root to LinearLayout and
 * lets the private constructor look up every child, so construction stops with a
 * NullPointerException naming the first id that is not found.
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

/** Views of R.layout.eco_stats_tile: an icon with a title and a value beneath it. */
public final class EcoStatsTileBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView ivCardIcon;
  public final TextView tvTitle;
  public final TextView tvValue;

  private EcoStatsTileBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order, so the icon is checked first and the value last.
    this.ivCardIcon = required(rootView, R.id.ivCardIcon);
    this.tvTitle = required(rootView, R.id.tvTitle);
    this.tvValue = required(rootView, R.id.tvValue);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EcoStatsTileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EcoStatsTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, while
    // parent still supplies layout params; the view is then added by hand only when asked, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.eco_stats_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EcoStatsTileBinding bind(View rootView) {
    return new EcoStatsTileBinding((LinearLayout) rootView);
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

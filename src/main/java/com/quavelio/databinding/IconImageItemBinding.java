/*
 * Inflates or wraps the icon item layout, a FrameLayout holding one ImageView found by id in the
 * private constructor. bind casts the root, and a missing imageView throws a NullPointerException
 * naming the id.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/** Views of R.layout.icon_image_item: one KPI icon of a booster card's icon row. */
public final class IconImageItemBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView imageView;

  private IconImageItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // The ImageView type check happens at this assignment, because the cast inside required is
    // unchecked.
    this.imageView = required(rootView, R.id.imageView);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IconImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IconImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root is returned; when attachToParent is true it is
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.icon_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IconImageItemBinding bind(View rootView) {
    return new IconImageItemBinding((FrameLayout) rootView);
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

/*
 * Inflates or wraps the header layout and exposes its animated background views and the content
 * row. bind casts the root to ConstraintLayout, and the private constructor finds the shape,
 * particle and content views by id, throwing a NullPointerException that names the first one
 * missing. clMain is the root itself rather than a looked-up child.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import com.quavelio.ui.components.ShapeComponent;
import com.quavelio.ui.components.particleView.ParticleView;

/** Views of R.layout.header_component: the animated background (shapes and particles) behind the content row that HeaderComponent fills with its own children. */
public final class HeaderComponentBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clMain;
  public final ShapeComponent shapeComponent;
  public final ParticleView particleView;
  public final LinearLayout llContent;

  private HeaderComponentBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // clMain is assigned the root, not looked up, so it is the same object as rootView and can
    // never be reported missing.
    this.clMain = rootView;
    this.shapeComponent = required(rootView, R.id.shapeComponent);
    this.particleView = required(rootView, R.id.particleView);
    this.llContent = required(rootView, R.id.llContent);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderComponentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header root rather than parent; the manual
    // addView runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderComponentBinding bind(View rootView) {
    return new HeaderComponentBinding((ConstraintLayout) rootView);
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

/*
 * Binds the views of a button that swaps its label for a spinner. inflate creates the layout, bind
 * casts the root, and the private constructor looks up the label and the spinner through required,
 * which throws when either id is absent.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/** Views of R.layout.activity_indicator_button: the tinted container (the root) holding the label and the spinner that replaces it while loading. */
public final class ActivityIndicatorButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clButton;
  public final TextView tvButtonText;
  public final ProgressBar progressBar;

  private ActivityIndicatorButtonBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // The container is the root itself and is not searched for, because
    // ViewBindings.findChildViewById only looks among the root's children.
    this.clButton = rootView;
    this.tvButtonText = required(rootView, R.id.tvButtonText);
    this.progressBar = required(rootView, R.id.progressBar);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityIndicatorButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIndicatorButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indicator_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIndicatorButtonBinding bind(View rootView) {
    return new ActivityIndicatorButtonBinding((ConstraintLayout) rootView);
  }

  /**
   * The cast to T is unchecked because of erasure. A view of the wrong class passes here and only
   * fails with ClassCastException when the constructor assigns it to its typed field.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}

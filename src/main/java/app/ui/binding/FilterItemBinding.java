/*
 * Binds a filter row layout: bind looks up the click area, icon and name under a ConstraintLayout
 * root and builds the binding, or throws naming the first id it cannot find. The constructor only
 * stores the views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelio.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clickLayout;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final TextView filterName;

  public FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout clickLayout,
      @NonNull AppCompatImageView filterIcon, @NonNull TextView filterName) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.filterIcon = filterIcon;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    // After each failed lookup id still holds the id just tried, so the exception below names that
    // view; e.g. with clickLayout found but filterIcon absent, the message names R.id.filterIcon.
    missingId: {
      id = R.id.clickLayout;
      FrameLayout clickLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      AppCompatImageView filterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new FilterItemBinding((ConstraintLayout) rootView, clickLayout, filterIcon, filterName
          );
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

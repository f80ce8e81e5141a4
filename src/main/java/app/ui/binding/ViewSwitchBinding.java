/*
 * Holds a root and one child view for three possible root types; variant, set by the caller,
 * decides which type getRoot casts the root to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ViewSwitchBinding implements ViewBinding {
  // Root type: 0 linear layout, 1 relative layout, otherwise a text view.
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final View childView;

  public ViewSwitchBinding(@NonNull View rootView, @NonNull View childView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.childView = childView;
  }

  @Override
  @NonNull
  public View getRoot() {
    int variant = this.variant;
    View rootView = this.rootView;
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (RelativeLayout) rootView;
      // Any variant other than 0 or 1 casts to TextView; a root of another type then throws
      // ClassCastException, e.g. variant 2 with a LinearLayout root.
      default:
        return (TextView) rootView;
    }
  }

}

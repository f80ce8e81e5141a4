package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root view whose concrete type depends on variant. contentView is stored but never read
 * by getRoot.
 */
public final class ToggleRootBinding implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final View contentView;

  /** The countdown text of R.layout.timer_custom_view, when contentView is that text. */
  public final TextView timer;

    public ToggleRootBinding(View rootView, View contentView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
    this.timer = contentView instanceof TextView ? (TextView) contentView : null;
    }

    @Override
    public final View getRoot() {
        // The variant tells which layout type the root view is
        switch (variant) {
            // Variant 0 expects a RelativeLayout and any other value a TextView; a root of another
            // type throws ClassCastException here.
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (TextView) this.rootView;
        }
    }

  /** Inflates R.layout.timer_custom_view, whose root is the timer text itself (variant 1). */
  public static ToggleRootBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quavelio.R.layout.timer_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ToggleRootBinding(root, root, 1);
  }
}

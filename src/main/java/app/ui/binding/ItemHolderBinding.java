package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the relative layout whatever variant holds. panelContent and shapeContent are
 * held as Object, so callers must cast them.
 */
public final class ItemHolderBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View panelView;

  @NonNull
  public final Object panelContent;

  @NonNull
  public final View shapeView;

  @NonNull
  public final Object shapeContent;

  public ItemHolderBinding(@NonNull RelativeLayout rootView, @NonNull View panelView,
      @NonNull Object panelContent, @NonNull View shapeView, @NonNull Object shapeContent,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.panelView = panelView;
    this.panelContent = panelContent;
    this.shapeView = shapeView;
    this.shapeContent = shapeContent;
  }

  /** Summary pages: the floating row of the current user, passed as panelContent. */
  public Object getData() {
    return panelContent;
  }

  /** Summary pages: the list of the round's users, passed as shapeContent. */
  public Object getExtra() {
    return shapeContent;
  }

  /** Summary pages: the prizes banner, passed as panelView. */
  public View getFirstView() {
    return panelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

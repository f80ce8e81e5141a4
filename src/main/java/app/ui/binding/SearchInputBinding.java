/*
 * Wraps a LinearLayout root and the EditText for the query; getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText queryField;

  /**
   * Both arguments are stored as given with no lookup.
   */
  public SearchInputBinding(@NonNull LinearLayout rootView, @NonNull EditText queryField) {
    this.rootView = rootView;
    this.queryField = queryField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

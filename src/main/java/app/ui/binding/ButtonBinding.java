package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.layout_rounded_button (a merge into RoundedButton): the small button behind and
 * the label on top of it. RoundedButton looks the views up itself and builds this binding.
 */
public final class ButtonBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button btn;

  public final TextView tvBtn;

  public ButtonBinding(RelativeLayout rootView, Button btn, TextView tvBtn) {
    this.rootView = rootView;
    this.btn = btn;
    this.tvBtn = tvBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

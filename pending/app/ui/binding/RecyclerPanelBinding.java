package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

/**
 * A panel with a list, action button and progress bar. unitBinding is a nested RewardUnitBinding,
 * so its icon and reward text are reached through it, not as fields here.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RewardUnitBinding unitBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull RewardUnitBinding unitBinding, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull RoundedButton actionButton,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.icon = icon;
    this.unitBinding = unitBinding;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

/*
 * Binds a reward unit: bind finds the unit icon and reward text under a CardView root and builds
 * the binding, or throws naming the missing id. The constructor only stores the views; getRoot
 * returns the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.quavelio.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RewardUnitBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView unitIcon;

  @NonNull
  public final AppCompatTextView rewardText;

  public RewardUnitBinding(@NonNull CardView rootView, @NonNull ImageView unitIcon,
      @NonNull AppCompatTextView rewardText) {
    this.rootView = rootView;
    this.unitIcon = unitIcon;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardUnitBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the view not found, e.g. R.id.tvReward
    // when only the icon exists.
    missingId: {
      id = R.id.ivUnitIcon;
      ImageView unitIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unitIcon == null) {
        break missingId;
      }

      id = R.id.tvReward;
      AppCompatTextView rewardText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // Casts the root to CardView; RecyclerPanelBinding passes its llPoints view here, so that
      // view must be a CardView.
      return new RewardUnitBinding((CardView) rootView, unitIcon, rewardText);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

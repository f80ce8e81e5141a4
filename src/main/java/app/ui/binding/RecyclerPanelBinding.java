/*
 * Binds a panel with a close icon, a nested reward unit, a title, a RecyclerView, an action button
 * and a progress bar under a ConstraintLayout root. inflate inflates R.layout.recycler_panel, adds
 * it to the parent when asked, and passes it to bind; bind finds each child by id, wraps the
 * llPoints view with RewardUnitBinding.bind, and throws naming the first id not found.
 * getRootLayout returns the same root as getRoot, typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A nested binding built from the llPoints view, not a view itself.
   */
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

  /** The root, under the name the quiz sheet measures. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, without widening it to View.
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards if requested; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in layout order; the exception names the first one missing. */
  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.llPoints;
      // Kept as a plain View here; RewardUnitBinding.bind looks up its own children below.
      View unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.rvAnswers;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.btnAction;
      RoundedButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // RewardUnitBinding.bind can throw for a missing child of llPoints, naming that child's id
      // instead of one from this list, and casts llPoints to CardView.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, icon, RewardUnitBinding.bind(unit),
          progressBar, titleText, actionButton, itemList);
    }
    // Names the id that failed, e.g. R.id.rvAnswers when the close icon, points and title exist
    // but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

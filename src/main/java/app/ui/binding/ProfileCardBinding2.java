/*
 * Holds a profile card under a ConstraintLayout root: an action button, an info layout, an avatar
 * card and image, and name, level, score and rank texts. The constructor stores arguments in field
 * order and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * avatarCard and avatarImage are separate views; images go on avatarImage, the card is a
   * CardView.
   */
  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView rankText;

  /**
   * Arguments are positional and the four trailing TextViews share a type, so swapping name,
   * level, score or rank would still compile.
   */
  public ProfileCardBinding2(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout infoLayout, @NonNull CardView avatarCard,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView levelText,
      @NonNull TextView scoreText, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.infoLayout = infoLayout;
    this.avatarCard = avatarCard;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

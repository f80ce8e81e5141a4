/*
 * Binds one ranked-user row whose root is a CardView: a color marker, a voted panel and icon,
 * points, rank and username text, a circular avatar and a "you" layout. bind finds each child by
 * id below the root and passes them to the constructor. The constructor also stores five of them
 * under a second field name, so both names refer to the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.quavelio.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RankedUserItemBinding implements ViewBinding {
  public final CardView rootView;

  public final View colorMarkerView;

  public final LinearLayout votedPanel;

  public final TextView pointsText;

  public final TextView rankText;

  public final CircleImageView userAvatar;

  public final TextView usernameText;

  public final AppCompatImageView votedIcon;

  public final RelativeLayout youLayout;

  // Other names the screens use for the views above.
  public final CardView cardRoot;

  public final View colorMarker;

  public final TextView points;

  public final CircleImageView userPic;

  public final TextView username;

  /**
   * Parameters do not follow the field order: youLayout comes third, rootView eighth and
   * userAvatar last. Three parameters are TextViews, so any reorder here must be matched in bind,
   * where a wrong order of same-typed views still compiles.
   */
  public RankedUserItemBinding(View colorMarkerView, LinearLayout votedPanel,
      RelativeLayout youLayout, TextView pointsText, TextView rankText,
      TextView usernameText, AppCompatImageView votedIcon, CardView rootView,
      CircleImageView userAvatar) {
    this.rootView = rootView;
    this.colorMarkerView = colorMarkerView;
    this.votedPanel = votedPanel;
    this.pointsText = pointsText;
    this.rankText = rankText;
    this.userAvatar = userAvatar;
    this.usernameText = usernameText;
    this.votedIcon = votedIcon;
    this.youLayout = youLayout;
    // Aliases copy references, not views: cardRoot is rootView, and each of the next four names
    // the same object as its counterpart above.
    this.cardRoot = rootView;
    this.colorMarker = colorMarkerView;
    this.points = pointsText;
    this.userPic = userAvatar;
    this.username = usernameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up eight children below rootView in a fixed order, from colorMarker to you. The first
   * missing one breaks out of the labeled block, and the method throws a NullPointerException
   * naming its resource.
   */
  public static RankedUserItemBinding bind(View rootView) {
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    missingId: {
      View colorMarker;
      id = R.id.colorMarker;
      // No cast: the marker is kept as a plain View, so a view of any type under this id is
      // accepted.
      colorMarker = ViewBindings.findChildViewById(rootView, id);
      if (colorMarker == null) {
        break missingId;
      }

      LinearLayout llVotedIcon;
      id = R.id.llVotedIcon;
      llVotedIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVotedIcon == null) {
        break missingId;
      }

      TextView points;
      id = R.id.points;
      points = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      TextView rankText;
      id = R.id.rankText;
      rankText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      CircleImageView userPic;
      id = R.id.userPic;
      userPic = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userPic == null) {
        break missingId;
      }

      TextView username;
      id = R.id.username;
      username = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      AppCompatImageView votedIcon;
      id = R.id.voted_icon;
      votedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (votedIcon == null) {
        break missingId;
      }

      RelativeLayout you;
      id = R.id.you;
      you = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (you == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; rootView must be
      // a CardView or this cast throws ClassCastException.
      return new RankedUserItemBinding(colorMarker, llVotedIcon, you, points, rankText, username,
          votedIcon, (CardView) rootView, userPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

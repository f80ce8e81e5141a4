/*
 * Carries the five arguments of one navigation action in a map filled by the constructor.
 * getArguments exposes them as a Bundle, and getActionId gives the action's R.id constant.
 * getArguments, the getters, equals, hashCode and toString all read the same map, so their keys
 * must match the ones the constructor writes. The map is public and mutable, so its contents can
 * change after construction.
 */
package app.leaderboard3;

import android.os.Bundle;

import com.quavelio.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionCreateLeaderBoardNameFragmentToGetStartedLeaderBoardFragment implements NavDirections {
  /**
   * Values are stored boxed under their argument names; null strings are kept as null values,
   * which HashMap allows.
   */
  public final HashMap arguments = new HashMap();

  public ActionCreateLeaderBoardNameFragmentToGetStartedLeaderBoardFragment(
      String invitationLink, String groupName, boolean fromLeaderboard,
      String roundDuration, String minimumUsersNeeded) {
    // Every argument is put, even when null, so containsKey is true for all five right after
    // construction.
    this.arguments.put("invitationLink", invitationLink);
    this.arguments.put("groupName", groupName);
    this.arguments.put("fromLeaderboard", fromLeaderboard);
    this.arguments.put("roundDuration", roundDuration);
    this.arguments.put("minimumUsersNeeded", minimumUsersNeeded);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // Each key is copied only if present. A key mapped to null still leads to putString with null,
    // so the Bundle holds that key too.
    Bundle __result = new Bundle();
    if (arguments.containsKey("invitationLink")) {
      String invitationLink = (String) arguments.get("invitationLink");
      __result.putString("invitationLink", invitationLink);
    }
    if (arguments.containsKey("groupName")) {
      String groupName = (String) arguments.get("groupName");
      __result.putString("groupName", groupName);
    }
    if (arguments.containsKey("fromLeaderboard")) {
      // If the fromLeaderboard entry is null, this unboxing throws NullPointerException and no
      // Bundle is returned.
      boolean fromLeaderboard = (boolean) arguments.get("fromLeaderboard");
      __result.putBoolean("fromLeaderboard", fromLeaderboard);
    }
    if (arguments.containsKey("roundDuration")) {
      String roundDuration = (String) arguments.get("roundDuration");
      __result.putString("roundDuration", roundDuration);
    }
    if (arguments.containsKey("minimumUsersNeeded")) {
      String minimumUsersNeeded = (String) arguments.get("minimumUsersNeeded");
      __result.putString("minimumUsersNeeded", minimumUsersNeeded);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_createLeaderBoardNameFragment_to_GetStartedLeaderBoardFragment;
  }

  @SuppressWarnings("unchecked")
  public String getInvitationLink() {
    return (String) arguments.get("invitationLink");
  }

  @SuppressWarnings("unchecked")
  public String getGroupName() {
    return (String) arguments.get("groupName");
  }

  /**
   * Throws NullPointerException if the fromLeaderboard entry was removed or set to null, because
   * the cast unboxes a Boolean.
   */
  public boolean getFromLeaderboard() {
    return (boolean) arguments.get("fromLeaderboard");
  }

  @SuppressWarnings("unchecked")
  public String getRoundDuration() {
    return (String) arguments.get("roundDuration");
  }

  @SuppressWarnings("unchecked")
  public String getMinimumUsersNeeded() {
    return (String) arguments.get("minimumUsersNeeded");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionCreateLeaderBoardNameFragmentToGetStartedLeaderBoardFragment that = (ActionCreateLeaderBoardNameFragmentToGetStartedLeaderBoardFragment) object;
    // For each argument, key presence is compared first and then the value. Null strings equal
    // only null, and fromLeaderboard is compared as a primitive.
    if (arguments.containsKey("invitationLink") != that.arguments.containsKey("invitationLink")) {
      return false;
    }
    if (getInvitationLink() != null ? !getInvitationLink().equals(that.getInvitationLink()) : that.getInvitationLink() != null) {
      return false;
    }
    if (arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
      return false;
    }
    if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) {
      return false;
    }
    if (arguments.containsKey("fromLeaderboard") != that.arguments.containsKey("fromLeaderboard")) {
      return false;
    }
    if (getFromLeaderboard() != that.getFromLeaderboard()) {
      return false;
    }
    if (arguments.containsKey("roundDuration") != that.arguments.containsKey("roundDuration")) {
      return false;
    }
    if (getRoundDuration() != null ? !getRoundDuration().equals(that.getRoundDuration()) : that.getRoundDuration() != null) {
      return false;
    }
    if (arguments.containsKey("minimumUsersNeeded") != that.arguments.containsKey("minimumUsersNeeded")) {
      return false;
    }
    if (getMinimumUsersNeeded() != null ? !getMinimumUsersNeeded().equals(that.getMinimumUsersNeeded()) : that.getMinimumUsersNeeded() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses 31-based accumulation: 1 or 0 for the boolean, 0 for null strings, then the literal
    // that toString shows as the action id. Example: with all strings null and fromLeaderboard
    // true, the steps give 1, 31, 961, 29792, 923552 and 28630112. Then 28630112 × 31 + 2131361938
    // overflows to -1276071886.
    int result = 1;
    result = 31 * result + (getInvitationLink() != null ? getInvitationLink().hashCode() : 0);
    result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
    result = 31 * result + (getFromLeaderboard() ? 1 : 0);
    result = 31 * result + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0);
    result = 31 * result + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0);
    result = 31 * result + 2131361938;
    return result;
  }

  @Override
  public String toString() {
    // The action id is printed from the same literal used in hashCode, and every argument is read
    // through its getter.
    return "ActionCreateLeaderBoardNameFragmentToGetStartedLeaderBoardFragment(actionId=2131361938){"
        + "invitationLink=" + getInvitationLink()
        + ", groupName=" + getGroupName()
        + ", fromLeaderboard=" + getFromLeaderboard()
        + ", roundDuration=" + getRoundDuration()
        + ", minimumUsersNeeded=" + getMinimumUsersNeeded()
        + "}";
  }
}

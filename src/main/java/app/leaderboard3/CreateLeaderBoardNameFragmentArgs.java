/*
 * Builds screen arguments from a Bundle in fromBundle, checking the required keys and filling
 * defaults. The results go into a map read by the getters, equals, hashCode and toString.
 * fromLeaderboard, roundDuration and minimumUsersNeeded must be present, and the two strings must
 * be non-null; fromVoting falls back to false. The first failing check throws
 * IllegalArgumentException, so each call reports only one problem.
 */
package app.leaderboard3;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

@SuppressWarnings("unchecked")
public final class CreateLeaderBoardNameFragmentArgs implements NavArgs {
  /**
   * Only instances returned by fromBundle have all four keys. One made with new starts empty, and
   * its boolean getters then throw NullPointerException on unboxing.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static CreateLeaderBoardNameFragmentArgs fromBundle(Bundle bundle) {
    CreateLeaderBoardNameFragmentArgs result = new CreateLeaderBoardNameFragmentArgs();
    // Sets the loader the Bundle uses if it must unparcel its contents, before any value is read.
    // A null bundle throws NullPointerException here.
    bundle.setClassLoader(CreateLeaderBoardNameFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromLeaderboard")) {
      boolean fromLeaderboard = bundle.getBoolean("fromLeaderboard");
      result.arguments.put("fromLeaderboard", fromLeaderboard);
    } else {
      throw new IllegalArgumentException("Required argument \"fromLeaderboard\" is missing and does not have an android:defaultValue");
    }
    // fromVoting is the one optional argument: a missing key is stored as false rather than
    // rejected.
    if (bundle.containsKey("fromVoting")) {
      boolean fromVoting = bundle.getBoolean("fromVoting");
      result.arguments.put("fromVoting", fromVoting);
    } else {
      result.arguments.put("fromVoting", false);
    }
    if (bundle.containsKey("roundDuration")) {
      String roundDuration;
      roundDuration = bundle.getString("roundDuration");
      // A key that is present but holds null is rejected too, so getRoundDuration does not return
      // null for a fresh fromBundle result.
      if (roundDuration == null) {
        throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("roundDuration", roundDuration);
    } else {
      throw new IllegalArgumentException("Required argument \"roundDuration\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("minimumUsersNeeded")) {
      String minimumUsersNeeded;
      minimumUsersNeeded = bundle.getString("minimumUsersNeeded");
      if (minimumUsersNeeded == null) {
        throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("minimumUsersNeeded", minimumUsersNeeded);
    } else {
      throw new IllegalArgumentException("Required argument \"minimumUsersNeeded\" is missing and does not have an android:defaultValue");
    }
    // Example: a Bundle with fromLeaderboard true, roundDuration "7" and minimumUsersNeeded "3"
    // but no fromVoting returns args with fromVoting false. If roundDuration is missing instead,
    // the call throws before minimumUsersNeeded is read.
    return result;
  }

  public boolean getFromLeaderboard() {
    return (boolean) arguments.get("fromLeaderboard");
  }

  public boolean getFromVoting() {
    return (boolean) arguments.get("fromVoting");
  }

  public String getRoundDuration() {
    return (String) arguments.get("roundDuration");
  }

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
    CreateLeaderBoardNameFragmentArgs that = (CreateLeaderBoardNameFragmentArgs) object;
    // Key presence and value are compared per argument. For objects from fromBundle every key
    // exists, so only the values decide.
    if (arguments.containsKey("fromLeaderboard") != that.arguments.containsKey("fromLeaderboard")) {
      return false;
    }
    if (getFromLeaderboard() != that.getFromLeaderboard()) {
      return false;
    }
    if (arguments.containsKey("fromVoting") != that.arguments.containsKey("fromVoting")) {
      return false;
    }
    if (getFromVoting() != that.getFromVoting()) {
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
    // Example: fromLeaderboard true, fromVoting false and both strings null give 1, 32, 992,
    // 30752, 953312. Non-null strings add their hashCode at their step instead of 0.
    int result = 1;
    result = 31 * result + (getFromLeaderboard() ? 1 : 0);
    result = 31 * result + (getFromVoting() ? 1 : 0);
    result = 31 * result + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0);
    result = 31 * result + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateLeaderBoardNameFragmentArgs{"
        + "fromLeaderboard=" + getFromLeaderboard()
        + ", fromVoting=" + getFromVoting()
        + ", roundDuration=" + getRoundDuration()
        + ", minimumUsersNeeded=" + getMinimumUsersNeeded()
        + "}";
  }
}

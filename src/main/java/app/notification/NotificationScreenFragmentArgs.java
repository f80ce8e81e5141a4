/*
 * Reads the optional isOnboarding flag from a Bundle in fromBundle, defaulting it to false when
 * absent. The flag is kept in a map that the getter, equals, hashCode and toString read.
 */
package app.notification;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

@SuppressWarnings("unchecked")
public final class NotificationScreenFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static NotificationScreenFragmentArgs fromBundle(Bundle bundle) {
    NotificationScreenFragmentArgs result = new NotificationScreenFragmentArgs();
    bundle.setClassLoader(NotificationScreenFragmentArgs.class.getClassLoader());
    // A missing key never throws here, so an empty Bundle gives isOnboarding false.
    if (bundle.containsKey("isOnboarding")) {
      boolean isOnboarding = bundle.getBoolean("isOnboarding");
      result.arguments.put("isOnboarding", isOnboarding);
    } else {
      result.arguments.put("isOnboarding", false);
    }
    return result;
  }

  /**
   * Throws NullPointerException for an instance made with new, whose map has no isOnboarding entry
   * to unbox.
   */
  public boolean getIsOnboarding() {
    return (boolean) arguments.get("isOnboarding");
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
    NotificationScreenFragmentArgs that = (NotificationScreenFragmentArgs) object;
    if (arguments.containsKey("isOnboarding") != that.arguments.containsKey("isOnboarding")) {
      return false;
    }
    if (getIsOnboarding() != that.getIsOnboarding()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The result is 32 when isOnboarding is true and 31 when it is false.
    int result = 1;
    result = 31 * result + (getIsOnboarding() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NotificationScreenFragmentArgs{"
        + "isOnboarding=" + getIsOnboarding()
        + "}";
  }
}

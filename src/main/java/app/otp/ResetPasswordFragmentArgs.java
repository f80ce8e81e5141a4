/*
 * Rebuilds the reset password screen's userOTPId from a Bundle into a map and exposes it through a
 * getter. equals, hashCode and toString all derive from that one entry, read back through the
 * getter.
 */
package app.otp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the reset password screen, read from a bundle.
 */
public final class ResetPasswordFragmentArgs implements NavArgs {
  /**
   * Filled by fromBundle, which always leaves exactly one userOTPId entry in the map, possibly
   * null.
   */
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static ResetPasswordFragmentArgs fromBundle(Bundle bundle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    // Setting the class loader first lets the Bundle unparcel its contents with this app's classes
    // before containsKey runs.
    bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userOTPId")) {
      String userOTPId;
      // getString returns null if the stored value is not a String, so a mistyped entry becomes a
      // null id.
      userOTPId = bundle.getString("userOTPId");
      __result.arguments.put("userOTPId", userOTPId);
    } else {
      // Storing null keeps the key present, making a missing id and an explicit null id compare
      // equal after parsing.
      __result.arguments.put("userOTPId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUserOTPId() {
    return (String) arguments.get("userOTPId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ResetPasswordFragmentArgs that = (ResetPasswordFragmentArgs) object;
    if (arguments.containsKey("userOTPId") != that.arguments.containsKey("userOTPId")) {
      return false;
    }
    if (getUserOTPId() != null ? !getUserOTPId().equals(that.getUserOTPId()) : that.getUserOTPId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For id "b" ("b".hashCode() is 98) this returns 31 * 1 + 98 = 129; a null id returns 31.
    result = 31 * result + (getUserOTPId() != null ? getUserOTPId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ResetPasswordFragmentArgs{"
        + "userOTPId=" + getUserOTPId()
        + "}";
  }
}

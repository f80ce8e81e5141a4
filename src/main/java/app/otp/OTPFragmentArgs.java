/*
 * Rebuilds the OTP screen's single email argument from a Bundle into a map, then offers a typed
 * getter plus value-based equals, hashCode and toString. fromBundle is the only shown path that
 * fills the map.
 */
package app.otp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the OTP screen, read from a bundle.
 */
public final class OTPFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static OTPFragmentArgs fromBundle(Bundle bundle) {
    OTPFragmentArgs __result = new OTPFragmentArgs();
    // The class loader is set before reading so the Bundle can unparcel values with this app's
    // classes.
    bundle.setClassLoader(OTPFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("email")) {
      String email;
      email = bundle.getString("email");
      __result.arguments.put("email", email);
    } else {
      // A missing email becomes an explicit null entry, so parsed arguments always contain the
      // key.
      __result.arguments.put("email", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OTPFragmentArgs that = (OTPFragmentArgs) object;
    // Unlike the navigation actions, equality here rests on the email alone, with no action id.
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null email hashes to 31 * 1 + 0 = 31.
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OTPFragmentArgs{"
        + "email=" + getEmail()
        + "}";
  }
}

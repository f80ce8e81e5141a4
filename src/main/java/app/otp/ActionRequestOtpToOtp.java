/*
 * Describes the navigation step from the OTP request screen to the OTP entry screen, passing an
 * email through a public map. getArguments turns that entry into a Bundle, and equality and
 * hashing depend on the email plus the fixed action id.
 */
package app.otp;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quavelio.R;

import java.util.HashMap;

public final class ActionRequestOtpToOtp implements NavDirections {
  /**
   * Callers fill the email key themselves, since nothing in this class puts into the map.
   */
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @Override
  public int getActionId() {
    return R.id.action_requestOtp_to_otp;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // When email was never set, the Bundle still gets an explicit null under that key.
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.putString("email", email);
    } else {
      __result.putString("email", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionRequestOtpToOtp that = (ActionRequestOtpToOtp) object;
    // A map lacking email differs from one holding email mapped to null, even though getEmail
    // returns null for both.
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For email "a" ("a".hashCode() is 97) the result is 31 * 1 + 97 = 128, then 31 * 128 +
    // actionId = 3968 + actionId.
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionRequestOtpToOtp(actionId=" + getActionId() + "){"
        + "email=" + getEmail()
        + "}";
  }
}

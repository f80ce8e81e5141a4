/*
 * Describes the navigation step from the OTP screen to the password reset screen, carrying one
 * userOTPId through a public map. getArguments copies that map entry into a Bundle for the
 * destination, and equals and hashCode combine the id with the fixed action id.
 */
package app.otp;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quavelio.R;

import java.util.HashMap;

public final class ActionOtpToResetPassword implements NavDirections {
  /**
   * No method here writes to this map, so callers put userOTPId into it before navigating; an
   * empty map reads as a null id.
   */
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public String getUserOTPId() {
    return (String) arguments.get("userOTPId");
  }

  @Override
  public int getActionId() {
    return R.id.action_otp_to_resetPassword;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // An absent key still yields a null string entry, so the built Bundle always contains
    // userOTPId.
    if (arguments.containsKey("userOTPId")) {
      String userOTPId = (String) arguments.get("userOTPId");
      __result.putString("userOTPId", userOTPId);
    } else {
      __result.putString("userOTPId", null);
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
    ActionOtpToResetPassword that = (ActionOtpToResetPassword) object;
    // Presence is compared before value, so an empty map and one mapping userOTPId to null are
    // unequal although both getters return null.
    if (arguments.containsKey("userOTPId") != that.arguments.containsKey("userOTPId")) {
      return false;
    }
    if (getUserOTPId() != null ? !getUserOTPId().equals(that.getUserOTPId()) : that.getUserOTPId() != null) {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null id this gives 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
    result = 31 * result + (getUserOTPId() != null ? getUserOTPId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionOtpToResetPassword(actionId=" + getActionId() + "){"
        + "userOTPId=" + getUserOTPId()
        + "}";
  }
}

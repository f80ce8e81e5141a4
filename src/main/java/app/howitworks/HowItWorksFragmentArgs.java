/*
 * Builds a typed argument holder for a navigation destination from a Bundle. fromBundle requires
 * four non-null string arguments and two booleans, and throws IllegalArgumentException on the
 * first one that is missing or null. Every value is stored in one map under its argument name. The
 * getters cast entries back to their types, and equals, hashCode and toString cover all six
 * arguments in the same fixed order.
 */
package app.howitworks;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class HowItWorksFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, holding either a String or a Boolean. The getters cast without
   * checking, so an entry of the wrong type would fail with ClassCastException on read.
   */
  public final HashMap values = new HashMap();
  
  public static HowItWorksFragmentArgs fromBundle(Bundle bundle) {
    HowItWorksFragmentArgs args = new HowItWorksFragmentArgs();
    // Sets the class loader the Bundle uses when it unparcels its contents, before any value is
    // read from it.
    bundle.setClassLoader(HowItWorksFragmentArgs.class.getClassLoader());
    String value;
    // Each string argument has two failure cases with different messages: the key is absent, or it
    // is present but maps to null. Checks run in this order, so a bundle missing both
    // roundDuration and prizeName reports roundDuration.
    if (bundle.containsKey("roundDuration")) {
      value = bundle.getString("roundDuration");
      if (value != null) {
        args.values.put("roundDuration", value);
      } else {
        throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"roundDuration\" is missing and does not have an android:defaultValue");
    }
    
    if (bundle.containsKey("compensationPoints")) {
      value = bundle.getString("compensationPoints");
      if (value != null) {
        args.values.put("compensationPoints", value);
      } else {
        throw new IllegalArgumentException("Argument \"compensationPoints\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"compensationPoints\" is missing and does not have an android:defaultValue");
    }
    
    if (bundle.containsKey("compensationPercentage")) {
      value = bundle.getString("compensationPercentage");
      if (value != null) {
        args.values.put("compensationPercentage", value);
      } else {
        throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"compensationPercentage\" is missing and does not have an android:defaultValue");
    }
    
    if (bundle.containsKey("prizeName")) {
      value = bundle.getString("prizeName");
      if (value != null) {
        args.values.put("prizeName", value);
      } else {
        throw new IllegalArgumentException("Argument \"prizeName\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"prizeName\" is missing and does not have an android:defaultValue");
    }
    
    // Booleans are checked only for presence. Bundle.getBoolean returns false for a key that holds
    // another type, so such a value reads as false instead of throwing.
    if (bundle.containsKey("isFromSettings")) {
      args.values.put("isFromSettings", Boolean.valueOf(bundle.getBoolean("isFromSettings")));
    } else {
      throw new IllegalArgumentException("Required argument \"isFromSettings\" is missing and does not have an android:defaultValue");
    }
    
    if (bundle.containsKey("openedByUser")) {
      args.values.put("openedByUser", Boolean.valueOf(bundle.getBoolean("openedByUser")));
    } else {
      throw new IllegalArgumentException("Required argument \"openedByUser\" is missing and does not have an android:defaultValue");
    }
    
    return args;
  }
  
  public final String getRoundDuration() {
    return (String)values.get("roundDuration");
  }
  
  public final String getCompensationPoints() {
    return (String)values.get("compensationPoints");
  }
  
  public final String getCompensationPercentage() {
    return (String)values.get("compensationPercentage");
  }
  
  public final String getPrizeName() {
    return (String)values.get("prizeName");
  }
  
  /**
   * The unboxing throws NullPointerException if the key is absent from the map, which cannot
   * happen for an instance filled by fromBundle.
   */
  public final boolean isFromSettings() {
    return (Boolean)values.get("isFromSettings");
  }
  
  /** Kotlin callers read the flag as fromSettings. */
  public final boolean getFromSettings() {
    return isFromSettings();
  }

  /** Kotlin callers read the flag as openedByUser. */
  public final boolean getOpenedByUser() {
    return isOpenedByUser();
  }

  public final boolean isOpenedByUser() {
    return (Boolean)values.get("openedByUser");
  }
  
  @Override
  public final boolean equals(Object object) {
    // result stays false for a null argument and becomes true only after every comparison below
    // has passed.
    boolean allMatch = true;
    if (this == object) {
      return true;
    }
    boolean result = false;
    if (object != null) {
      if (getClass() != object.getClass()) {
        return false;
      }
      HowItWorksFragmentArgs that = (HowItWorksFragmentArgs)object;
      // For each argument, presence of the key must match first, and then the values are compared
      // null-safely with equals.
      if (values.containsKey("roundDuration") != that.values.containsKey("roundDuration")) {
        return false;
      }
      if (getRoundDuration() != null ? !getRoundDuration().equals(that.getRoundDuration()) : that.getRoundDuration() != null) {
        return false;
      }
      if (values.containsKey("compensationPoints") != that.values.containsKey("compensationPoints")) {
        return false;
      }
      if (getCompensationPoints() != null ? !getCompensationPoints().equals(that.getCompensationPoints()) : that.getCompensationPoints() != null) {
        return false;
      }
      if (values.containsKey("compensationPercentage") != that.values.containsKey("compensationPercentage")) {
        return false;
      }
      if (getCompensationPercentage() != null ? !getCompensationPercentage().equals(that.getCompensationPercentage()) : that.getCompensationPercentage() != null) {
        return false;
      }
      if (values.containsKey("prizeName") != that.values.containsKey("prizeName")) {
        return false;
      }
      if (getPrizeName() != null ? !getPrizeName().equals(that.getPrizeName()) : that.getPrizeName() != null) {
        return false;
      }
      if (values.containsKey("isFromSettings") != that.values.containsKey("isFromSettings")) {
        return false;
      }
      // The Boolean values are unboxed and compared as primitives.
      if (isFromSettings() != that.isFromSettings()) {
        return false;
      }
      if (values.containsKey("openedByUser") != that.values.containsKey("openedByUser")) {
        return false;
      }
      // The final comparison clears result rather than returning early, but the outcome is the
      // same.
      result = allMatch;
      if (isOpenedByUser() != that.isOpenedByUser()) {
        result = false;
      }
    }
    
    return result;
  }
  
  @Override
  public final int hashCode() {
    // A null string contributes 0 and each flag contributes 1 or 0, so equal objects, as judged by
    // equals, always produce equal hashes.
    int prizeNameHash = 0;
    int pointsHash = 0;
    int roundDurationHash;
    if (getRoundDuration() != null) {
      roundDurationHash = getRoundDuration().hashCode();
    } else {
      roundDurationHash = 0;
    }
    
    if (getCompensationPoints() != null) {
      pointsHash = getCompensationPoints().hashCode();
    }
    
    int percentageHash;
    if (getCompensationPercentage() != null) {
      percentageHash = getCompensationPercentage().hashCode();
    } else {
      percentageHash = 0;
    }
    
    if (getPrizeName() != null) {
      prizeNameHash = getPrizeName().hashCode();
    }
    
    // The leading + 31 is a seed of 1 multiplied by 31. With all four strings null and both flags
    // false, this line gives 31^5 = 28629151, the next line gives 887503681, and openedByUser true
    // makes the result 887503682. For real strings the arithmetic wraps on int overflow.
    int result = ((((roundDurationHash + 31) * 31 + pointsHash) * 31 + percentageHash) * 31 + prizeNameHash) * 31;
    result = ((isFromSettings() ? 1 : 0) + result) * 31;
    return (isOpenedByUser() ? 1 : 0) + result;
  }
  
  @Override
  public final String toString() {
    // Null strings print as "null", and the two flags print as true or false.
    StringBuilder builder = new StringBuilder();
    builder.append("HowItWorksFragmentArgs{roundDuration=");
    builder.append(getRoundDuration());
    builder.append(", compensationPoints=");
    builder.append(getCompensationPoints());
    builder.append(", compensationPercentage=");
    builder.append(getCompensationPercentage());
    builder.append(", prizeName=");
    builder.append(getPrizeName());
    builder.append(", isFromSettings=");
    builder.append(isFromSettings());
    builder.append(", openedByUser=");
    builder.append(isOpenedByUser());
    builder.append("}");
    return builder.toString();
  }
}

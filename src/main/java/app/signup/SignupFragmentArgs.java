/*
 * Carries one required navigation argument, a UserRegistration. fromBundle reads it from a Bundle
 * into a map, and the getter, equals, hashCode and toString all read from that map.
 */
package app.signup;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavelio.data.models.api.UserRegistration;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class SignupFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public SignupFragmentArgs() {
    }

    /**
     * Unlike the String checks elsewhere, a present key mapped to null is accepted and stored. So
     * getUserRegistration can return null even after success.
     */
    public static SignupFragmentArgs fromBundle(Bundle bundle) {
        SignupFragmentArgs signupFragmentArgs = new SignupFragmentArgs();
        bundle.setClassLoader(SignupFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userRegistration")) {
            // The check tests the declared class, not the stored value, so it passes or fails the
            // same way for every bundle.
            if (Parcelable.class.isAssignableFrom(UserRegistration.class) || Serializable.class.isAssignableFrom(UserRegistration.class)) {
                // The cast throws ClassCastException if the key holds an object of another type.
                signupFragmentArgs.arguments.put("userRegistration", (UserRegistration) bundle.get("userRegistration"));
                return signupFragmentArgs;
            }
            throw new UnsupportedOperationException(UserRegistration.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new IllegalArgumentException("Required argument \"userRegistration\" is missing and does not have an android:defaultValue");
    }

    public UserRegistration getUserRegistration() {
        return (UserRegistration) this.arguments.get("userRegistration");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SignupFragmentArgs signupFragmentArgs = (SignupFragmentArgs) obj;
        if (this.arguments.containsKey("userRegistration") != signupFragmentArgs.arguments.containsKey("userRegistration")) {
            return false;
        }
        // Since a null value can be stored, containsKey separates a stored null from an empty map
        // before the values are compared.
        return getUserRegistration() == null ? signupFragmentArgs.getUserRegistration() == null : getUserRegistration().equals(signupFragmentArgs.getUserRegistration());
    }

    public int hashCode() {
        // The hash is 31 plus the value's hash, or exactly 31 when the value is null or absent.
        return 31 + (getUserRegistration() != null ? getUserRegistration().hashCode() : 0);
    }

    public String toString() {
        return "SignupFragmentArgs{userRegistration=" + getUserRegistration() + "}";
    }
}

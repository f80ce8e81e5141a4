/*
 * Describes the navigation action from sign-in to sign-up, with an optional UserInvitationData
 * argument that starts unset. getArguments writes the argument into a Bundle as a Parcelable or a
 * Serializable, depending on which interface UserInvitationData implements. When the argument was
 * never set, it writes an explicit null. equals compares the key's presence and then the value.
 */
package app.navigation.signin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quavelio.R;
import com.quavelio.data.models.UserInvitationData;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSigninFragmentToSignup implements NavDirections {
    public final HashMap arguments;

    public ActionSigninFragmentToSignup() {
        this.arguments = new HashMap();
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("userInvitationData")) {
            UserInvitationData userInvitationData = (UserInvitationData) hashMap.get("userInvitationData");
            // Parcelable is chosen whenever the class implements it. A null value also takes this
            // path, since casting null to Parcelable always succeeds.
            if (Parcelable.class.isAssignableFrom(UserInvitationData.class) || userInvitationData == null) {
                bundle.putParcelable("userInvitationData", (Parcelable) Parcelable.class.cast(userInvitationData));
            } else if (Serializable.class.isAssignableFrom(UserInvitationData.class)) {
                bundle.putSerializable("userInvitationData", (Serializable) Serializable.class.cast(userInvitationData));
            } else {
                // This is reached only for a non-null value whose class implements neither
                // Parcelable nor Serializable.
                throw new UnsupportedOperationException(UserInvitationData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // The key is written even when unset, so the receiving side finds it present with a
            // null value.
            bundle.putSerializable("userInvitationData", null);
        }
        return bundle;
    }

    public final UserInvitationData getUserInvitationData() {
        // The result is null both when the key was never set and when it was set to null.
        return (UserInvitationData) this.arguments.get("userInvitationData");
    }

    @Override
    public final int getActionId() {
        return R.id.action_signinFragment_to_signup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionSigninFragmentToSignup actionSigninFragmentToSignup = (ActionSigninFragmentToSignup) obj;
        if (this.arguments.containsKey("userInvitationData") != actionSigninFragmentToSignup.arguments.containsKey("userInvitationData")) {
            return false;
        }
        if (getUserInvitationData() == null ? actionSigninFragmentToSignup.getUserInvitationData() != null : !getUserInvitationData().equals(actionSigninFragmentToSignup.getUserInvitationData())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the invitation's deep link is hashed, so objects that are equal must have equal
        // deep-link hashes. With no data the result is 961 + action id.
        return (((getUserInvitationData() != null ? getUserInvitationData().getDeepLink().hashCode() : 0) + 31) * 31) + R.id.action_signinFragment_to_signup;
    }

    @Override
    public final String toString() {
        return "ActionSigninFragmentToSignup(actionId=" + R.id.action_signinFragment_to_signup + "){userInvitationData=" + getUserInvitationData() + "}";
    }
}

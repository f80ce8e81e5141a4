/*
 * Describes the navigation action from the onboarding information screen to the health tracker
 * screen, carrying one showPairing flag. The constructor stores the flag in the arguments map, and
 * getArguments copies it into a Bundle under the same key. getActionId supplies the action's
 * resource id. Equality depends only on the flag, while hashCode also mixes in the fixed action
 * id.
 */
package app.navigation.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quavelio.R;

import java.util.HashMap;

public final class ActionOnboardingInformationFragmentToHealthTrackerFragment implements NavDirections {
    public final HashMap arguments;

    public ActionOnboardingInformationFragmentToHealthTrackerFragment(boolean z) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("showPairing", Boolean.valueOf(z));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // The constructor always stores this key, so the branch is taken for every instance.
        if (hashMap.containsKey("showPairing")) {
            bundle.putBoolean("showPairing", ((Boolean) hashMap.get("showPairing")).booleanValue());
        }
        return bundle;
    }

    public final boolean getShowPairing() {
        return ((Boolean) this.arguments.get("showPairing")).booleanValue();
    }

    @Override
    public final int getActionId() {
        return R.id.action_onboardingInformationFragment_to_healthTrackerFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionOnboardingInformationFragmentToHealthTrackerFragment actionOnboardingInformationFragmentToHealthTrackerFragment = (ActionOnboardingInformationFragmentToHealthTrackerFragment) obj;
        if (this.arguments.containsKey("showPairing") != actionOnboardingInformationFragmentToHealthTrackerFragment.arguments.containsKey("showPairing")) {
            return false;
        }
        if (getShowPairing() != actionOnboardingInformationFragmentToHealthTrackerFragment.getShowPairing()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With showPairing false this is (0 + 31) * 31 = 961 plus the action id. With it true, it
        // is 992 plus the action id.
        return (((getShowPairing() ? 1 : 0) + 31) * 31) + R.id.action_onboardingInformationFragment_to_healthTrackerFragment;
    }

    @Override
    public final String toString() {
        return "ActionOnboardingInformationFragmentToHealthTrackerFragment(actionId=" + R.id.action_onboardingInformationFragment_to_healthTrackerFragment + "){showPairing=" + getShowPairing() + "}";
    }
}

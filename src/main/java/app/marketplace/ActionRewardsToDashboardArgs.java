/*
 * Navigation directions for the action from the rewards screen to the dashboard, carrying two
 * optional arguments in a map: a welcome-points flag and an array of redeemed boosters.
 * getArguments turns the map into a Bundle, while equals, hashCode and toString read the same
 * values through the two getters.
 */
package app.marketplace;

import android.os.Bundle;

import com.quavelio.R;
import com.quavelio.data.models.dto.BoosterDto;
import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

public final class ActionRewardsToDashboardArgs implements NavDirections {
    /**
     * Holds only the keys that were set, and an absent key is what makes getArguments fall back to
     * its defaults.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Both keys are always written, so the receiving screen sees false and a null array when
        // nothing was set.
        if (hashMap.containsKey("showWelcomePoints")) {
            bundle.putBoolean("showWelcomePoints", ((Boolean) hashMap.get("showWelcomePoints")).booleanValue());
        } else {
            bundle.putBoolean("showWelcomePoints", false);
        }
        if (hashMap.containsKey("redeemedBooster")) {
            bundle.putParcelableArray("redeemedBooster", (BoosterDto[]) hashMap.get("redeemedBooster"));
        } else {
            bundle.putParcelableArray("redeemedBooster", (BoosterDto[]) null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_rewardsFragment_to_dashboardFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionRewardsToDashboardArgs.class == obj.getClass()) {
            ActionRewardsToDashboardArgs actionRewardsToDashboardArgs = (ActionRewardsToDashboardArgs) obj;
            HashMap hashMap = this.arguments;
            // Key presence is compared as well as value. An instance with showWelcomePoints
            // explicitly false therefore differs from one without the key, even though both
            // produce the same Bundle.
            if (hashMap.containsKey("showWelcomePoints") == actionRewardsToDashboardArgs.arguments.containsKey("showWelcomePoints") && getShowWelcomePoints() == actionRewardsToDashboardArgs.getShowWelcomePoints() && hashMap.containsKey("redeemedBooster") == actionRewardsToDashboardArgs.arguments.containsKey("redeemedBooster")) {
                // Arrays have no content equality of their own, so the boosters are compared by
                // reference here.
                return (getRedeemedBooster() != null ? !getRedeemedBooster().equals(actionRewardsToDashboardArgs.getRedeemedBooster()) : actionRewardsToDashboardArgs.getRedeemedBooster() != null) ? false : true;
            }
            return false;
        }
        return false;
    }

    public final BoosterDto[] getRedeemedBooster() {
        return (BoosterDto[]) this.arguments.get("redeemedBooster");
    }

    public final boolean getShowWelcomePoints() {
        // A missing key is read as false, matching the default used in getArguments.
        return Boolean.TRUE.equals(this.arguments.get("showWelcomePoints"));
    }

    @Override
    public final int hashCode() {
        // With the flag true and no boosters, Arrays.hashCode(null) is 0. That gives ((1 + 31) *
        // 31 + 0) * 31 plus the action id, which is 30752 plus the id.
        return (Arrays.hashCode(getRedeemedBooster()) + (((getShowWelcomePoints() ? 1 : 0) + 31) * 31)) * 31 + R.id.action_rewardsFragment_to_dashboardFragment;
    }

    @Override
    public final String toString() {
        return "ActionRewardsFragmentToDashboardFragment(actionId=" + R.id.action_rewardsFragment_to_dashboardFragment + "){showWelcomePoints=" + getShowWelcomePoints() + ", redeemedBooster=" + getRedeemedBooster() + "}";
    }
}

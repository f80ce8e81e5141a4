/*
 * Holds the arguments for the navigation action returned by getActionId: four strings and two
 * flags. The constructor requires roundDuration and compensationPercentage, accepts a null
 * compensationPoints or prizeName, and always sets isFromSettings and openedByUser to true.
 * getArguments copies present keys into a Bundle. equals, hashCode and toString work over the same
 * six entries in one order.
 */
package app.leaderboard;

import android.os.Bundle;

import com.quavelio.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LeaderBoardToHowItWorksArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Parameters map in order to roundDuration, compensationPoints, compensationPercentage and
     * prizeName; a null first or third argument throws IllegalArgumentException.
     */
    public LeaderBoardToHowItWorksArgs(String str, String str2, String str3, String str4) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("roundDuration", str);
        this.arguments.put("compensationPoints", str2);
        if (str3 == null) {
            throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("compensationPercentage", str3);
        this.arguments.put("prizeName", str4);
        // Both flags are fixed to true; no parameter can change them.
        this.arguments.put("isFromSettings", Boolean.TRUE);
        this.arguments.put("openedByUser", Boolean.TRUE);
    }

    @Override
    public final Bundle getArguments() {
        // All six keys exist for constructor-built instances, so every branch below is taken and
        // nullable strings go into the Bundle as null.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("roundDuration")) {
            bundle.putString("roundDuration", (String) this.arguments.get("roundDuration"));
        }
        if (this.arguments.containsKey("compensationPoints")) {
            bundle.putString("compensationPoints", (String) this.arguments.get("compensationPoints"));
        }
        if (this.arguments.containsKey("compensationPercentage")) {
            bundle.putString("compensationPercentage", (String) this.arguments.get("compensationPercentage"));
        }
        if (this.arguments.containsKey("prizeName")) {
            bundle.putString("prizeName", (String) this.arguments.get("prizeName"));
        }
        if (this.arguments.containsKey("isFromSettings")) {
            // The Boolean is auto-unboxed for putBoolean, so a null value under this key would
            // throw NullPointerException.
            bundle.putBoolean("isFromSettings", (Boolean) this.arguments.get("isFromSettings"));
        }
        if (this.arguments.containsKey("openedByUser")) {
            bundle.putBoolean("openedByUser", (Boolean) this.arguments.get("openedByUser"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_leaderBoardFragmentMain_to_howItWorksFragment;
    }

    public final String getCompensationPercentage() {
        return (String) this.arguments.get("compensationPercentage");
    }

    public final String getCompensationPoints() {
        return (String) this.arguments.get("compensationPoints");
    }

    public final String getPrizeName() {
        return (String) this.arguments.get("prizeName");
    }

    public final String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    public final boolean isFromSettings() {
        // Unboxing throws NullPointerException if the key is absent or null; the constructor
        // always stores TRUE.
        return ((Boolean) this.arguments.get("isFromSettings")).booleanValue();
    }

    public final boolean isOpenedByUser() {
        return ((Boolean) this.arguments.get("openedByUser")).booleanValue();
    }

    @Override
    public final String toString() {
        return "ActionLeaderBoardFragmentMainToHowItWorksFragment(actionId=2131361952){roundDuration=" + getRoundDuration() + ", compensationPoints=" + getCompensationPoints() + ", compensationPercentage=" + getCompensationPercentage() + ", prizeName=" + getPrizeName() + ", isFromSettings=" + isFromSettings() + ", openedByUser=" + isOpenedByUser() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LeaderBoardToHowItWorksArgs leaderBoardToHowItWorksArgs = (LeaderBoardToHowItWorksArgs) obj;
        // Each argument must be present in both maps or in neither, and then be equal, with null
        // equal only to null.
        if (this.arguments.containsKey("roundDuration") != leaderBoardToHowItWorksArgs.arguments.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() == null ? leaderBoardToHowItWorksArgs.getRoundDuration() != null : !getRoundDuration().equals(leaderBoardToHowItWorksArgs.getRoundDuration())) {
            return false;
        }
        if (this.arguments.containsKey("compensationPoints") != leaderBoardToHowItWorksArgs.arguments.containsKey("compensationPoints")) {
            return false;
        }
        if (getCompensationPoints() == null ? leaderBoardToHowItWorksArgs.getCompensationPoints() != null : !getCompensationPoints().equals(leaderBoardToHowItWorksArgs.getCompensationPoints())) {
            return false;
        }
        if (this.arguments.containsKey("compensationPercentage") != leaderBoardToHowItWorksArgs.arguments.containsKey("compensationPercentage")) {
            return false;
        }
        if (getCompensationPercentage() == null ? leaderBoardToHowItWorksArgs.getCompensationPercentage() != null : !getCompensationPercentage().equals(leaderBoardToHowItWorksArgs.getCompensationPercentage())) {
            return false;
        }
        if (this.arguments.containsKey("prizeName") != leaderBoardToHowItWorksArgs.arguments.containsKey("prizeName")) {
            return false;
        }
        if (getPrizeName() == null ? leaderBoardToHowItWorksArgs.getPrizeName() != null : !getPrizeName().equals(leaderBoardToHowItWorksArgs.getPrizeName())) {
            return false;
        }
        if (this.arguments.containsKey("isFromSettings") != leaderBoardToHowItWorksArgs.arguments.containsKey("isFromSettings")) {
            return false;
        }
        if (isFromSettings() != leaderBoardToHowItWorksArgs.isFromSettings()) {
            return false;
        }
        if (this.arguments.containsKey("openedByUser") != leaderBoardToHowItWorksArgs.arguments.containsKey("openedByUser")) {
            return false;
        }
        // The last flag's comparison decides the result directly.
        if (isOpenedByUser() == leaderBoardToHowItWorksArgs.isOpenedByUser()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        if (getRoundDuration() != null) {
            i = getRoundDuration().hashCode();
        }
        // Folds the values with multiplier 31 in equals order: strings add their hashCode or 0,
        // and flags add 1 or 0.
        int i2 = ((i + 31) * 31) + (getCompensationPoints() != null ? getCompensationPoints().hashCode() : 0);
        int i3 = (i2 * 31) + (getCompensationPercentage() != null ? getCompensationPercentage().hashCode() : 0);
        int i4 = (i3 * 31) + (getPrizeName() != null ? getPrizeName().hashCode() : 0);
        // Example: roundDuration "a" (97), compensationPercentage "c" (99) and null optionals give
        // 3968, 123107, 3816317; the flag steps wrap through -627486627 to 2022751043, and adding
        // the constant wraps to -140854301.
        return (((((i4 * 31) + (isFromSettings() ? 1 : 0)) * 31) + (isOpenedByUser() ? 1 : 0)) * 31) + 2131361952;
    }
}

/*
 * Carries five string arguments for the navigation action returned by getActionId. The constructor
 * rejects null for three of them and stores all five in the arguments map. getArguments copies the
 * map into a Bundle for the Navigation library, and the getters read back from the same map.
 * equals, hashCode and toString work over those five entries in one fixed order.
 */
package app.leaderboard;

import android.os.Bundle;

import com.quavelio.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LeaderBoardToCreateLeaderBoardArgs implements NavDirections {
    /**
     * Raw map keyed by argument name; the values are Strings, so every getter casts on read. An
     * entry may hold null, and containsKey still reports it as present.
     */
    public final HashMap arguments = new HashMap();

    /**
     * roundDuration, minimumUsersNeeded and compensationPercentage must be non-null or
     * IllegalArgumentException is thrown and no object is built; compensationPoints and prizeName
     * accept null.
     */
    public LeaderBoardToCreateLeaderBoardArgs(String str, String str2, String str3, String str4, String str5) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("roundDuration", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("minimumUsersNeeded", str2);
        // Stored even when null, so for constructor-built instances the key is present and its
        // null reaches the Bundle.
        this.arguments.put("compensationPoints", str3);
        if (str4 == null) {
            throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("compensationPercentage", str4);
        this.arguments.put("prizeName", str5);
    }

    @Override
    public final Bundle getArguments() {
        // Each key is copied only if present; because the constructor stores all five, a null
        // compensationPoints or prizeName is still written to the Bundle as a null string.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("roundDuration")) {
            bundle.putString("roundDuration", (String) this.arguments.get("roundDuration"));
        }
        if (this.arguments.containsKey("minimumUsersNeeded")) {
            bundle.putString("minimumUsersNeeded", (String) this.arguments.get("minimumUsersNeeded"));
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
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The fixed action id the Navigation library reads when these directions are followed.
        return R.id.action_leaderBoardFragment_to_createLeaderBoardFragment;
    }

    public final String getCompensationPercentage() {
        return (String) this.arguments.get("compensationPercentage");
    }

    public final String getCompensationPoints() {
        return (String) this.arguments.get("compensationPoints");
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.arguments.get("minimumUsersNeeded");
    }

    public final String getPrizeName() {
        return (String) this.arguments.get("prizeName");
    }

    public final String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    @Override
    public final String toString() {
        // The actionId printed here is the same constant that hashCode adds last.
        return "ActionLeaderBoardFragmentToCreateLeaderBoardFragment(actionId=2131361953){roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + ", compensationPoints=" + getCompensationPoints() + ", compensationPercentage=" + getCompensationPercentage() + ", prizeName=" + getPrizeName() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass equality rather than instanceof, so only this exact class can compare
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LeaderBoardToCreateLeaderBoardArgs leaderBoardToCreateLeaderBoardArgs = (LeaderBoardToCreateLeaderBoardArgs) obj;
        // For each argument, both maps must agree on whether the key is present before the values
        // are compared null-safely; a null on one side equals only a null on the other.
        if (this.arguments.containsKey("roundDuration") != leaderBoardToCreateLeaderBoardArgs.arguments.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() == null ? leaderBoardToCreateLeaderBoardArgs.getRoundDuration() != null : !getRoundDuration().equals(leaderBoardToCreateLeaderBoardArgs.getRoundDuration())) {
            return false;
        }
        if (this.arguments.containsKey("minimumUsersNeeded") != leaderBoardToCreateLeaderBoardArgs.arguments.containsKey("minimumUsersNeeded")) {
            return false;
        }
        if (getMinimumUsersNeeded() == null ? leaderBoardToCreateLeaderBoardArgs.getMinimumUsersNeeded() != null : !getMinimumUsersNeeded().equals(leaderBoardToCreateLeaderBoardArgs.getMinimumUsersNeeded())) {
            return false;
        }
        if (this.arguments.containsKey("compensationPoints") != leaderBoardToCreateLeaderBoardArgs.arguments.containsKey("compensationPoints")) {
            return false;
        }
        if (getCompensationPoints() == null ? leaderBoardToCreateLeaderBoardArgs.getCompensationPoints() != null : !getCompensationPoints().equals(leaderBoardToCreateLeaderBoardArgs.getCompensationPoints())) {
            return false;
        }
        if (this.arguments.containsKey("compensationPercentage") != leaderBoardToCreateLeaderBoardArgs.arguments.containsKey("compensationPercentage")) {
            return false;
        }
        if (getCompensationPercentage() == null ? leaderBoardToCreateLeaderBoardArgs.getCompensationPercentage() != null : !getCompensationPercentage().equals(leaderBoardToCreateLeaderBoardArgs.getCompensationPercentage())) {
            return false;
        }
        if (this.arguments.containsKey("prizeName") != leaderBoardToCreateLeaderBoardArgs.arguments.containsKey("prizeName")) {
            return false;
        }
        if (getPrizeName() == null ? leaderBoardToCreateLeaderBoardArgs.getPrizeName() != null : !getPrizeName().equals(leaderBoardToCreateLeaderBoardArgs.getPrizeName())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Folds the five values with multiplier 31, in the same order equals checks them, counting
        // a null as 0; int arithmetic wraps on overflow.
        int hashCode = ((((getRoundDuration() != null ? getRoundDuration().hashCode() : 0) + 31) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0)) * 31;
        if (getCompensationPoints() != null) {
            i = getCompensationPoints().hashCode();
        }
        int i2 = (hashCode + i) * 31;
        int i3 = (i2 + (getCompensationPercentage() != null ? getCompensationPercentage().hashCode() : 0)) * 31;
        // Example: with roundDuration "a" (97), minimumUsersNeeded "b" (98),
        // compensationPercentage "c" (99) and both optional values null, the fold reaches
        // 121133275, times 31 wraps to -539835771, and adding the constant gives 1591526182.
        return ((i3 + (getPrizeName() != null ? getPrizeName().hashCode() : 0)) * 31) + 2131361953;
    }
}

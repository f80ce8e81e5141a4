/*
 * Builds the arguments for the navigation action returned by getActionId: two required strings and
 * two boolean flags. The constructor fixes fromLeaderboard to true and rejects a null
 * roundDuration or minimumUsersNeeded. getArguments, isFromVoting and hashCode all treat the
 * absent fromVoting as false. getArguments turns the map into the Bundle the Navigation library
 * delivers.
 */
package app.leaderboard;

import android.os.Bundle;

import com.quavelio.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LeaderBoardToCreateLeaderBoardNameArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public LeaderBoardToCreateLeaderBoardNameArgs(String str, String str2) {
        // fromLeaderboard has no constructor parameter; it is always stored as TRUE.
        this.arguments.put("fromLeaderboard", Boolean.TRUE);
        if (str == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("roundDuration", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("minimumUsersNeeded", str2);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The cast and unboxing need a non-null Boolean, which the constructor supplies.
        if (this.arguments.containsKey("fromLeaderboard")) {
            bundle.putBoolean("fromLeaderboard", ((Boolean) this.arguments.get("fromLeaderboard")).booleanValue());
        }
        if (this.arguments.containsKey("fromVoting")) {
            bundle.putBoolean("fromVoting", ((Boolean) this.arguments.get("fromVoting")).booleanValue());
        } else {
            bundle.putBoolean("fromVoting", false);
        }
        if (this.arguments.containsKey("roundDuration")) {
            bundle.putString("roundDuration", (String) this.arguments.get("roundDuration"));
        }
        if (this.arguments.containsKey("minimumUsersNeeded")) {
            bundle.putString("minimumUsersNeeded", (String) this.arguments.get("minimumUsersNeeded"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_leaderBoardFragment_to_createLeaderBoardNameFragment;
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.arguments.get("minimumUsersNeeded");
    }

    public final String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    public final boolean isFromLeaderboard() {
        // Unboxes directly, so a map without this key would throw NullPointerException;
        // constructor-built instances always hold TRUE.
        return ((Boolean) this.arguments.get("fromLeaderboard")).booleanValue();
    }

    public final boolean isFromVoting() {
        // "fromVoting" is never set by the constructor; it defaults to false as in getArguments()
        Boolean fromVoting = (Boolean) this.arguments.get("fromVoting");
        return fromVoting != null && fromVoting.booleanValue();
    }

    @Override
    public final String toString() {
        return "ActionLeaderBoardFragmentToCreateLeaderBoardNameFragment(actionId=2131361954){fromLeaderboard=" + isFromLeaderboard() + ", fromVoting=" + isFromVoting() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LeaderBoardToCreateLeaderBoardNameArgs leaderBoardToCreateLeaderBoardNameArgs = (LeaderBoardToCreateLeaderBoardNameArgs) obj;
        // Compares presence, then value, flag by flag; two constructor-built instances both lack
        // fromVoting, so that pair of checks passes for them.
        if (this.arguments.containsKey("fromLeaderboard") != leaderBoardToCreateLeaderBoardNameArgs.arguments.containsKey("fromLeaderboard")) {
            return false;
        }
        if (isFromLeaderboard() != leaderBoardToCreateLeaderBoardNameArgs.isFromLeaderboard()) {
            return false;
        }
        if (this.arguments.containsKey("fromVoting") != leaderBoardToCreateLeaderBoardNameArgs.arguments.containsKey("fromVoting")) {
            return false;
        }
        if (isFromVoting() != leaderBoardToCreateLeaderBoardNameArgs.isFromVoting()) {
            return false;
        }
        if (this.arguments.containsKey("roundDuration") != leaderBoardToCreateLeaderBoardNameArgs.arguments.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() == null ? leaderBoardToCreateLeaderBoardNameArgs.getRoundDuration() != null : !getRoundDuration().equals(leaderBoardToCreateLeaderBoardNameArgs.getRoundDuration())) {
            return false;
        }
        if (this.arguments.containsKey("minimumUsersNeeded") != leaderBoardToCreateLeaderBoardNameArgs.arguments.containsKey("minimumUsersNeeded")) {
            return false;
        }
        if (getMinimumUsersNeeded() == null ? leaderBoardToCreateLeaderBoardNameArgs.getMinimumUsersNeeded() != null : !getMinimumUsersNeeded().equals(leaderBoardToCreateLeaderBoardNameArgs.getMinimumUsersNeeded())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: fromLeaderboard true, fromVoting false, roundDuration "a" (97) and
        // minimumUsersNeeded "b" (98) give 32, 992, 30849, 956417, then 29648927; adding the
        // constant overflows and wraps to -2133956415.
        int hashCode = ((((((((isFromLeaderboard() ? 1 : 0) + 31) * 31) + (isFromVoting() ? 1 : 0)) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0)) * 31;
        // Adds the same action constant that toString prints.
        return hashCode + 2131361954;
    }
}

/*
 * Describes the navigation from the leaderboard voting screen to the leaderboard name screen,
 * holding its arguments in a map and turning them into a Bundle when the navigation component asks
 * for them. The constructor stores fromLeaderboard as true plus the two required strings, but
 * never stores fromVoting, so that flag reads as false unless it is put into values directly.
 * equals, hashCode and toString all read through the getters, so they see the same defaults.
 */
package app.leaderboard.nav;

import android.os.Bundle;

import com.quavelio.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionLeaderboardVotingToCreateLeaderBoardName implements NavDirections {
    public final HashMap values;

    /**
     * Takes roundDuration first and minimumUsersNeeded second; a null in either throws
     * IllegalArgumentException, by which time fromLeaderboard and any earlier argument are already
     * in the map.
     */
    public ActionLeaderboardVotingToCreateLeaderBoardName(String str, String str2) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        hashMap.put("fromLeaderboard", Boolean.TRUE);
        if (str == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("roundDuration", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("minimumUsersNeeded", str2);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.values;
        if (hashMap.containsKey("fromLeaderboard")) {
            bundle.putBoolean("fromLeaderboard", ((Boolean) hashMap.get("fromLeaderboard")).booleanValue());
        }
        // A missing fromVoting is still written to the bundle as false, so the receiving screen
        // always finds that key; the other keys are written only when present in the map.
        if (hashMap.containsKey("fromVoting")) {
            bundle.putBoolean("fromVoting", ((Boolean) hashMap.get("fromVoting")).booleanValue());
        } else {
            bundle.putBoolean("fromVoting", false);
        }
        if (hashMap.containsKey("roundDuration")) {
            bundle.putString("roundDuration", (String) hashMap.get("roundDuration"));
        }
        if (hashMap.containsKey("minimumUsersNeeded")) {
            bundle.putString("minimumUsersNeeded", (String) hashMap.get("minimumUsersNeeded"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_leaderboardVotingFragment_to_createLeaderBoardNameFragment;
    }

    public final boolean getFromLeaderboard() {
        // Unboxes directly, so it throws NullPointerException if fromLeaderboard has been removed
        // from values; getFromVoting instead treats a missing or null entry as false.
        return ((Boolean) this.values.get("fromLeaderboard")).booleanValue();
    }

    public final boolean getFromVoting() {
        return Boolean.TRUE.equals(this.values.get("fromVoting"));
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.values.get("minimumUsersNeeded");
    }

    public final String getRoundDuration() {
        return (String) this.values.get("roundDuration");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionLeaderboardVotingToCreateLeaderBoardName.class != obj.getClass()) {
            return false;
        }
        ActionLeaderboardVotingToCreateLeaderBoardName actionLeaderboardVotingToCreateLeaderBoardName = (ActionLeaderboardVotingToCreateLeaderBoardName) obj;
        HashMap hashMap = this.values;
        boolean containsKey = hashMap.containsKey("fromLeaderboard");
        HashMap hashMap2 = actionLeaderboardVotingToCreateLeaderBoardName.values;
        // Two directions are equal only when each key is present in both or in neither and the
        // values match, with the string values compared null-safely.
        if (containsKey != hashMap2.containsKey("fromLeaderboard") || getFromLeaderboard() != actionLeaderboardVotingToCreateLeaderBoardName.getFromLeaderboard() || hashMap.containsKey("fromVoting") != hashMap2.containsKey("fromVoting") || getFromVoting() != actionLeaderboardVotingToCreateLeaderBoardName.getFromVoting() || hashMap.containsKey("roundDuration") != hashMap2.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() != null ? !getRoundDuration().equals(actionLeaderboardVotingToCreateLeaderBoardName.getRoundDuration()) : actionLeaderboardVotingToCreateLeaderBoardName.getRoundDuration() != null) {
            return false;
        }
        if (hashMap.containsKey("minimumUsersNeeded") != hashMap2.containsKey("minimumUsersNeeded")) {
            return false;
        }
        if (getMinimumUsersNeeded() != null) {
            if (!getMinimumUsersNeeded().equals(actionLeaderboardVotingToCreateLeaderBoardName.getMinimumUsersNeeded())) {
                return false;
            }
        } else if (actionLeaderboardVotingToCreateLeaderBoardName.getMinimumUsersNeeded() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field with the factor 31 and adds the action id last; e.g. fromLeaderboard
        // true and fromVoting false give (1 + 31) * 31 + 0 = 992 before the string hashes are
        // mixed in.
        return (((((((((getFromLeaderboard() ? 1 : 0) + 31) * 31) + (getFromVoting() ? 1 : 0)) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0)) * 31) + R.id.action_leaderboardVotingFragment_to_createLeaderBoardNameFragment;
    }

    @Override
    public final String toString() {
        // The label names the full fragment-to-fragment action rather than this class.
        return "ActionLeaderboardVotingFragmentToCreateLeaderBoardNameFragment(actionId=" + R.id.action_leaderboardVotingFragment_to_createLeaderBoardNameFragment + "){fromLeaderboard=" + getFromLeaderboard() + ", fromVoting=" + getFromVoting() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + "}";
    }
}

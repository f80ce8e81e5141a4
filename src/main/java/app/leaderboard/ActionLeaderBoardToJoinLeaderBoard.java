/*
 * Carries the four required string arguments for the navigation action from the leaderboard screen
 * to the join screen. The constructor stores each value in the arguments map under a fixed key and
 * rejects null. getArguments copies those entries into a Bundle, and getActionId supplies the
 * destination action that goes with it. The getters read back from the same map, and equals,
 * hashCode and toString use the same four keys, so a new argument has to be added to every one of
 * them.
 */
package app.leaderboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quavelio.R;

import java.util.HashMap;

public final class ActionLeaderBoardToJoinLeaderBoard implements NavDirections {

    /**
     * Raw map from string key to value, shared by every getter, getArguments, equals and hashCode.
     * It is public and mutable, so entries changed here after construction also change the Bundle
     * and the equality result.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Each argument is checked just before it is stored. A null in a later parameter throws
     * IllegalArgumentException after the earlier values are already in this map, but the partly
     * filled instance is never returned.
     */
    public ActionLeaderBoardToJoinLeaderBoard(String id, String groupName, String roundDuration, String minimumUsersNeeded) {
        if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("id", id);
        if (groupName == null) {
            throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("groupName", groupName);
        if (roundDuration == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("roundDuration", roundDuration);
        if (minimumUsersNeeded == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("minimumUsersNeeded", minimumUsersNeeded);
    }

    @Override
    public final Bundle getArguments() {
        // Only keys present in the map are written. After the constructor all four are present, so
        // the Bundle holds four strings under the same names the getters use.
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("id")) {
            bundle.putString("id", (String) hashMap.get("id"));
        }
        if (hashMap.containsKey("groupName")) {
            bundle.putString("groupName", (String) hashMap.get("groupName"));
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
        // This resource id tells the navigation component which action to run, and the Bundle from
        // getArguments travels with it.
        return R.id.action_leaderBoardFragment_to_joinLeaderBoardFragment;
    }

    public final String getGroupName() {
        return (String) this.arguments.get("groupName");
    }

    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.arguments.get("minimumUsersNeeded");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match instead of instanceof. Each key is then compared first by presence and
        // then by value with null-safe equals, and the method returns false at the first
        // difference.
        if (obj != null && ActionLeaderBoardToJoinLeaderBoard.class == obj.getClass()) {
            ActionLeaderBoardToJoinLeaderBoard actionLeaderBoardToJoinLeaderBoard = (ActionLeaderBoardToJoinLeaderBoard) obj;
            HashMap hashMap = this.arguments;
            if (hashMap.containsKey("id") != actionLeaderBoardToJoinLeaderBoard.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null) {
                if (!getId().equals(actionLeaderBoardToJoinLeaderBoard.getId())) {
                    return false;
                }
            } else if (actionLeaderBoardToJoinLeaderBoard.getId() != null) {
                return false;
            }
            if (hashMap.containsKey("groupName") != actionLeaderBoardToJoinLeaderBoard.arguments.containsKey("groupName")) {
                return false;
            }
            if (getGroupName() != null) {
                if (!getGroupName().equals(actionLeaderBoardToJoinLeaderBoard.getGroupName())) {
                    return false;
                }
            } else if (actionLeaderBoardToJoinLeaderBoard.getGroupName() != null) {
                return false;
            }
            if (hashMap.containsKey("roundDuration") != actionLeaderBoardToJoinLeaderBoard.arguments.containsKey("roundDuration")) {
                return false;
            }
            if (getRoundDuration() != null) {
                if (!getRoundDuration().equals(actionLeaderBoardToJoinLeaderBoard.getRoundDuration())) {
                    return false;
                }
            } else if (actionLeaderBoardToJoinLeaderBoard.getRoundDuration() != null) {
                return false;
            }
            if (hashMap.containsKey("minimumUsersNeeded") != actionLeaderBoardToJoinLeaderBoard.arguments.containsKey("minimumUsersNeeded")) {
                return false;
            }
            if (getMinimumUsersNeeded() != null) {
                if (!getMinimumUsersNeeded().equals(actionLeaderBoardToJoinLeaderBoard.getMinimumUsersNeeded())) {
                    return false;
                }
            } else if (actionLeaderBoardToJoinLeaderBoard.getMinimumUsersNeeded() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    @Override
    public final int hashCode() {
        // Folds the four values with multiplier 31, counting null as 0, then adds the constant
        // printed as actionId in toString. Example with all four null: 31*31=961, *31=29791,
        // *31=923521, *31=28629151, plus the constant gives 2159991106. That is above
        // Integer.MAX_VALUE, so the int wraps to -2134976190.
        return (((((((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getGroupName() != null ? getGroupName().hashCode() : 0)) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0)) * 31) + 2131361955;
    }

    @Override
    public final String toString() {
        // Values are concatenated as the getters return them, so a null would print as the text
        // null.
        return "ActionLeaderBoardFragmentToJoinLeaderBoardFragment(actionId=2131361955){id=" + getId() + ", groupName=" + getGroupName() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + "}";
    }
}

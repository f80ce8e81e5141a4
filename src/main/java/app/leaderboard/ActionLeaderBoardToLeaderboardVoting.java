/*
 * Bundles the state the leaderboard voting screen is opened with: the group leaderboards, the
 * round number and end time, and several round settings given as strings. The constructor stores
 * all eight values in one map and rejects null for four of them. getArguments writes each present
 * key into a Bundle with a typed put, and getActionId names the action that carries it. The
 * getters, equals, hashCode and toString all read the same map, so any new argument must be added
 * to the constructor, getArguments, a getter, equals, hashCode and toString together.
 */
package app.leaderboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quavelio.R;
import com.quavelio.data.models.dto.GroupLeaderboardItem;

import java.util.Arrays;
import java.util.HashMap;

public final class ActionLeaderBoardToLeaderboardVoting implements NavDirections {
    /**
     * Holds the array, boxed Integer and Long, and strings under fixed keys. It is public, so
     * removing a key or storing null for a primitive makes the unboxing getters throw
     * NullPointerException.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Null is rejected only for leaderboards, roundDuration, minimumUsersNeeded and
     * compensationPercentage. compensationPoints and prizeName may be null and are stored that
     * way. roundNumber and endTime are boxed here, so their getters unbox a value the constructor
     * always set.
     */
    public ActionLeaderBoardToLeaderboardVoting(GroupLeaderboardItem[] leaderboards, int roundNumber, long endTime, String roundDuration, String minimumUsersNeeded, String compensationPoints, String compensationPercentage, String prizeName) {
        if (leaderboards == null) {
            throw new IllegalArgumentException("Argument \"leaderboards\" is marked as non-null but was passed a null value.");
        }
        // The caller's array object itself is stored, not a copy.
        this.arguments.put("leaderboards", leaderboards);
        this.arguments.put("roundNumber", Integer.valueOf(roundNumber));
        this.arguments.put("endTime", Long.valueOf(endTime));
        if (roundDuration == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("roundDuration", roundDuration);
        if (minimumUsersNeeded == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("minimumUsersNeeded", minimumUsersNeeded);
        this.arguments.put("compensationPoints", compensationPoints);
        if (compensationPercentage == null) {
            throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("compensationPercentage", compensationPercentage);
        this.arguments.put("prizeName", prizeName);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("leaderboards")) {
            // This call compiles only because GroupLeaderboardItem[] is usable as a Parcelable
            // array, so the items must be Parcelable.
            bundle.putParcelableArray("leaderboards", (GroupLeaderboardItem[]) hashMap.get("leaderboards"));
        }
        if (hashMap.containsKey("roundNumber")) {
            // Unboxes the stored Integer. The constructor always puts a non-null value under this
            // key.
            bundle.putInt("roundNumber", ((Integer) hashMap.get("roundNumber")).intValue());
        }
        if (hashMap.containsKey("endTime")) {
            bundle.putLong("endTime", ((Long) hashMap.get("endTime")).longValue());
        }
        if (hashMap.containsKey("roundDuration")) {
            bundle.putString("roundDuration", (String) hashMap.get("roundDuration"));
        }
        if (hashMap.containsKey("minimumUsersNeeded")) {
            bundle.putString("minimumUsersNeeded", (String) hashMap.get("minimumUsersNeeded"));
        }
        if (hashMap.containsKey("compensationPoints")) {
            // compensationPoints and prizeName may hold null, and they are still written. The
            // receiver then finds the key with a null string.
            bundle.putString("compensationPoints", (String) hashMap.get("compensationPoints"));
        }
        if (hashMap.containsKey("compensationPercentage")) {
            bundle.putString("compensationPercentage", (String) hashMap.get("compensationPercentage"));
        }
        if (hashMap.containsKey("prizeName")) {
            bundle.putString("prizeName", (String) hashMap.get("prizeName"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_leaderBoardFragment_to_leaderboardVotingFragment;
    }

    public final String getCompensationPercentage() {
        return (String) this.arguments.get("compensationPercentage");
    }

    /**
     * Can return null, because the constructor accepts null for this argument.
     */
    public final String getCompensationPoints() {
        return (String) this.arguments.get("compensationPoints");
    }

    /**
     * Unboxes the stored Long. It throws NullPointerException if the key has been removed from the
     * public map, since get then returns null.
     */
    public final long getEndTime() {
        return ((Long) this.arguments.get("endTime")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionLeaderBoardToLeaderboardVoting.class == obj.getClass()) {
            ActionLeaderBoardToLeaderboardVoting actionLeaderBoardToLeaderboardVoting = (ActionLeaderBoardToLeaderboardVoting) obj;
            HashMap hashMap = this.arguments;
            if (hashMap.containsKey("leaderboards") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("leaderboards")) {
                return false;
            }
            if (getLeaderboards() != null) {
                // Array equals here is reference identity, so two instances match only when they
                // hold the very same array object. hashCode uses Arrays.hashCode over the
                // elements, and that stays consistent because the same array always gives the same
                // element hash.
                if (!getLeaderboards().equals(actionLeaderBoardToLeaderboardVoting.getLeaderboards())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardVoting.getLeaderboards() != null) {
                return false;
            }
            if (hashMap.containsKey("roundNumber") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("roundNumber")) {
                return false;
            }
            // roundNumber and endTime are primitives, so they are compared by value without a null
            // branch.
            if (getRoundNumber() != actionLeaderBoardToLeaderboardVoting.getRoundNumber()) {
                return false;
            }
            if (hashMap.containsKey("endTime") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("endTime")) {
                return false;
            }
            if (getEndTime() != actionLeaderBoardToLeaderboardVoting.getEndTime()) {
                return false;
            }
            if (hashMap.containsKey("roundDuration") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("roundDuration")) {
                return false;
            }
            if (getRoundDuration() != null) {
                if (!getRoundDuration().equals(actionLeaderBoardToLeaderboardVoting.getRoundDuration())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardVoting.getRoundDuration() != null) {
                return false;
            }
            if (hashMap.containsKey("minimumUsersNeeded") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("minimumUsersNeeded")) {
                return false;
            }
            if (getMinimumUsersNeeded() != null) {
                if (!getMinimumUsersNeeded().equals(actionLeaderBoardToLeaderboardVoting.getMinimumUsersNeeded())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardVoting.getMinimumUsersNeeded() != null) {
                return false;
            }
            if (hashMap.containsKey("compensationPoints") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("compensationPoints")) {
                return false;
            }
            if (getCompensationPoints() != null) {
                if (!getCompensationPoints().equals(actionLeaderBoardToLeaderboardVoting.getCompensationPoints())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardVoting.getCompensationPoints() != null) {
                return false;
            }
            if (hashMap.containsKey("compensationPercentage") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("compensationPercentage")) {
                return false;
            }
            if (getCompensationPercentage() != null) {
                if (!getCompensationPercentage().equals(actionLeaderBoardToLeaderboardVoting.getCompensationPercentage())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardVoting.getCompensationPercentage() != null) {
                return false;
            }
            if (hashMap.containsKey("prizeName") != actionLeaderBoardToLeaderboardVoting.arguments.containsKey("prizeName")) {
                return false;
            }
            if (getPrizeName() != null) {
                if (!getPrizeName().equals(actionLeaderBoardToLeaderboardVoting.getPrizeName())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardVoting.getPrizeName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final GroupLeaderboardItem[] getLeaderboards() {
        return (GroupLeaderboardItem[]) this.arguments.get("leaderboards");
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.arguments.get("minimumUsersNeeded");
    }

    /**
     * Can return null, like compensationPoints, because the constructor stores prizeName without a
     * check.
     */
    public final String getPrizeName() {
        return (String) this.arguments.get("prizeName");
    }

    @Override
    public final int hashCode() {
        // Each field is folded with multiplier 31, with null strings counting as 0, and the
        // constant printed as actionId in toString is added last. endTime is reduced to an int by
        // XOR of its high and low 32 bits. For example, endTime (1L<<32)|5 XOR 1 gives (1L<<32)|4,
        // and the int cast keeps 4. The int arithmetic may wrap to negative.
        return ((((((((((((((((Arrays.hashCode(getLeaderboards()) + 31) * 31) + getRoundNumber()) * 31) + ((int) (getEndTime() ^ (getEndTime() >>> 32)))) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0)) * 31) + (getCompensationPoints() != null ? getCompensationPoints().hashCode() : 0)) * 31) + (getCompensationPercentage() != null ? getCompensationPercentage().hashCode() : 0)) * 31) + (getPrizeName() != null ? getPrizeName().hashCode() : 0)) * 31) + 2131361957;
    }

    public final String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    /**
     * Unboxes the Integer stored by the constructor.
     */
    public final int getRoundNumber() {
        return ((Integer) this.arguments.get("roundNumber")).intValue();
    }

    @Override
    public final String toString() {
        // leaderboards is appended with the array's default toString, which is its type and
        // identity hash, not its elements.
        return "ActionLeaderBoardFragmentToLeaderboardVotingFragment(actionId=2131361957){leaderboards=" + getLeaderboards() + ", roundNumber=" + getRoundNumber() + ", endTime=" + getEndTime() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + ", compensationPoints=" + getCompensationPoints() + ", compensationPercentage=" + getCompensationPercentage() + ", prizeName=" + getPrizeName() + "}";
    }
}

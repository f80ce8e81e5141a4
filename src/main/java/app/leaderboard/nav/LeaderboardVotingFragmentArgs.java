/*
 * Reads and checks the arguments of the leaderboard voting screen from a Bundle, storing them in a
 * map that typed getters read back. fromBundle fills the map. It checks each required key in a
 * fixed order and throws IllegalArgumentException at the first key that is missing or whose object
 * value is null, so a call that returns leaves all eight entries present. equals, hashCode and
 * toString then compare, hash and print those entries through the getters.
 */
package app.leaderboard.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavelio.data.models.dto.GroupLeaderboardItem;

import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public final class LeaderboardVotingFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle; an instance made with the default constructor starts empty, and
     * on it getRoundNumber and getEndTime throw NullPointerException while the other getters
     * return null.
     */
    public final HashMap values = new HashMap();

    public static LeaderboardVotingFragmentArgs fromBundle(Bundle bundle) {
        LeaderboardVotingFragmentArgs leaderboardVotingFragmentArgs = new LeaderboardVotingFragmentArgs();
        // The class loader is set before reading, so the Parcelable leaderboard items can be
        // rebuilt with the app's own classes rather than the framework's default loader.
        bundle.setClassLoader(LeaderboardVotingFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("leaderboards")) {
            // None of these arguments has a default, so any absent key fails the whole parse.
            throw new IllegalArgumentException("Required argument \"leaderboards\" is missing and does not have an android:defaultValue");
        }
        GroupLeaderboardItem[] groupLeaderboardItemArr = null;
        // A key that is present but holds null gives a null array here, which is rejected below
        // with the non-null message rather than the missing-key one.
        Parcelable[] parcelableArray = bundle.getParcelableArray("leaderboards");
        if (parcelableArray != null) {
            GroupLeaderboardItem[] groupLeaderboardItemArr2 = new GroupLeaderboardItem[parcelableArray.length];
            // Copies into a typed array because the bundle hands back Parcelable[];
            // System.arraycopy throws ArrayStoreException if an element is not a
            // GroupLeaderboardItem.
            System.arraycopy(parcelableArray, 0, groupLeaderboardItemArr2, 0, parcelableArray.length);
            groupLeaderboardItemArr = groupLeaderboardItemArr2;
        }
        if (groupLeaderboardItemArr != null) {
            HashMap hashMap = leaderboardVotingFragmentArgs.values;
            hashMap.put("leaderboards", groupLeaderboardItemArr);
            // Checks run in the order leaderboards, roundNumber, endTime, roundDuration,
            // minimumUsersNeeded, compensationPoints, compensationPercentage, prizeName, so a
            // bundle lacking both roundNumber and prizeName reports roundNumber.
            if (!bundle.containsKey("roundNumber")) {
                throw new IllegalArgumentException("Required argument \"roundNumber\" is missing and does not have an android:defaultValue");
            }
            // The two numeric arguments are checked for presence only; Bundle.getInt and getLong
            // return 0 when the key holds a value of another type.
            hashMap.put("roundNumber", Integer.valueOf(bundle.getInt("roundNumber")));
            if (!bundle.containsKey("endTime")) {
                throw new IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue");
            }
            hashMap.put("endTime", Long.valueOf(bundle.getLong("endTime")));
            if (!bundle.containsKey("roundDuration")) {
                throw new IllegalArgumentException("Required argument \"roundDuration\" is missing and does not have an android:defaultValue");
            }
            // Each string argument must pass two checks: its key must exist, and the value read
            // for it must not be null.
            String string = bundle.getString("roundDuration");
            if (string != null) {
                hashMap.put("roundDuration", string);
                if (!bundle.containsKey("minimumUsersNeeded")) {
                    throw new IllegalArgumentException("Required argument \"minimumUsersNeeded\" is missing and does not have an android:defaultValue");
                }
                String string2 = bundle.getString("minimumUsersNeeded");
                if (string2 != null) {
                    hashMap.put("minimumUsersNeeded", string2);
                    if (!bundle.containsKey("compensationPoints")) {
                        throw new IllegalArgumentException("Required argument \"compensationPoints\" is missing and does not have an android:defaultValue");
                    }
                    String string3 = bundle.getString("compensationPoints");
                    if (string3 != null) {
                        hashMap.put("compensationPoints", string3);
                        if (!bundle.containsKey("compensationPercentage")) {
                            throw new IllegalArgumentException("Required argument \"compensationPercentage\" is missing and does not have an android:defaultValue");
                        }
                        String string4 = bundle.getString("compensationPercentage");
                        if (string4 != null) {
                            hashMap.put("compensationPercentage", string4);
                            if (!bundle.containsKey("prizeName")) {
                                throw new IllegalArgumentException("Required argument \"prizeName\" is missing and does not have an android:defaultValue");
                            }
                            String string5 = bundle.getString("prizeName");
                            // prizeName is the last check, so reaching the return means every
                            // entry has been stored.
                            if (string5 == null) {
                                throw new IllegalArgumentException("Argument \"prizeName\" is marked as non-null but was passed a null value.");
                            }
                            hashMap.put("prizeName", string5);
                            return leaderboardVotingFragmentArgs;
                        }
                        throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Argument \"compensationPoints\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"leaderboards\" is marked as non-null but was passed a null value.");
    }

    public final String getCompensationPercentage() {
        return (String) this.values.get("compensationPercentage");
    }

    public final String getCompensationPoints() {
        return (String) this.values.get("compensationPoints");
    }

    /**
     * Unboxes the stored Long, which fromBundle always sets; getRoundNumber works the same way for
     * its Integer.
     */
    public final long getEndTime() {
        return ((Long) this.values.get("endTime")).longValue();
    }

    public final GroupLeaderboardItem[] getLeaderboards() {
        return (GroupLeaderboardItem[]) this.values.get("leaderboards");
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.values.get("minimumUsersNeeded");
    }

    public final String getPrizeName() {
        return (String) this.values.get("prizeName");
    }

    public final String getRoundDuration() {
        return (String) this.values.get("roundDuration");
    }

    public final int getRoundNumber() {
        return ((Integer) this.values.get("roundNumber")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LeaderboardVotingFragmentArgs.class != obj.getClass()) {
            return false;
        }
        LeaderboardVotingFragmentArgs leaderboardVotingFragmentArgs = (LeaderboardVotingFragmentArgs) obj;
        HashMap hashMap = this.values;
        boolean containsKey = hashMap.containsKey("leaderboards");
        HashMap hashMap2 = leaderboardVotingFragmentArgs.values;
        if (containsKey != hashMap2.containsKey("leaderboards")) {
            return false;
        }
        // Arrays compare with Object.equals, which is identity, so two args match here only when
        // they hold the same array instance, not merely arrays with equal contents.
        if (getLeaderboards() != null ? !getLeaderboards().equals(leaderboardVotingFragmentArgs.getLeaderboards()) : leaderboardVotingFragmentArgs.getLeaderboards() != null) {
            return false;
        }
        // The numbers are compared as primitives after their presence checks; the strings follow,
        // each with its own presence check and a null-safe equals.
        if (hashMap.containsKey("roundNumber") != hashMap2.containsKey("roundNumber") || getRoundNumber() != leaderboardVotingFragmentArgs.getRoundNumber() || hashMap.containsKey("endTime") != hashMap2.containsKey("endTime") || getEndTime() != leaderboardVotingFragmentArgs.getEndTime() || hashMap.containsKey("roundDuration") != hashMap2.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() != null ? !getRoundDuration().equals(leaderboardVotingFragmentArgs.getRoundDuration()) : leaderboardVotingFragmentArgs.getRoundDuration() != null) {
            return false;
        }
        if (hashMap.containsKey("minimumUsersNeeded") != hashMap2.containsKey("minimumUsersNeeded")) {
            return false;
        }
        if (getMinimumUsersNeeded() != null ? !getMinimumUsersNeeded().equals(leaderboardVotingFragmentArgs.getMinimumUsersNeeded()) : leaderboardVotingFragmentArgs.getMinimumUsersNeeded() != null) {
            return false;
        }
        if (hashMap.containsKey("compensationPoints") != hashMap2.containsKey("compensationPoints")) {
            return false;
        }
        if (getCompensationPoints() != null ? !getCompensationPoints().equals(leaderboardVotingFragmentArgs.getCompensationPoints()) : leaderboardVotingFragmentArgs.getCompensationPoints() != null) {
            return false;
        }
        if (hashMap.containsKey("compensationPercentage") != hashMap2.containsKey("compensationPercentage")) {
            return false;
        }
        if (getCompensationPercentage() != null ? !getCompensationPercentage().equals(leaderboardVotingFragmentArgs.getCompensationPercentage()) : leaderboardVotingFragmentArgs.getCompensationPercentage() != null) {
            return false;
        }
        if (hashMap.containsKey("prizeName") != hashMap2.containsKey("prizeName")) {
            return false;
        }
        if (getPrizeName() != null) {
            if (!getPrizeName().equals(leaderboardVotingFragmentArgs.getPrizeName())) {
                return false;
            }
        } else if (leaderboardVotingFragmentArgs.getPrizeName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the eight fields with the factor 31 in declaration order; the leaderboard array is
        // hashed by content through Arrays.hashCode, and endTime is folded to an int by XOR of its
        // upper and lower 32 bits, e.g. endTime 5 gives 5 ^ 0 = 5.
        return ((((((((((((((Arrays.hashCode(getLeaderboards()) + 31) * 31) + getRoundNumber()) * 31) + ((int) (getEndTime() ^ (getEndTime() >>> 32)))) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0)) * 31) + (getCompensationPoints() != null ? getCompensationPoints().hashCode() : 0)) * 31) + (getCompensationPercentage() != null ? getCompensationPercentage().hashCode() : 0)) * 31) + (getPrizeName() != null ? getPrizeName().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The leaderboard array is printed through its default toString, which shows its type and
        // identity hash rather than its items.
        return "LeaderboardVotingFragmentArgs{leaderboards=" + getLeaderboards() + ", roundNumber=" + getRoundNumber() + ", endTime=" + getEndTime() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + ", compensationPoints=" + getCompensationPoints() + ", compensationPercentage=" + getCompensationPercentage() + ", prizeName=" + getPrizeName() + "}";
    }
}

/*
 * Carries four required String navigation arguments: id, groupName, roundDuration and
 * minimumUsersNeeded. fromBundle fills the map by checking each key in that fixed order. It either
 * stores all four or throws on the first absent or null one. The getters read back from that map,
 * and equals, hashCode and toString all go through the getters, so the four members agree with
 * each other.
 */
package app.leaderboard5;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class JoinLeaderBoardFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. After fromBundle succeeds it holds exactly four non-null Strings. An
     * instance from the public constructor starts empty, and each of its getters returns null.
     */
    public final HashMap arguments = new HashMap();

    public JoinLeaderBoardFragmentArgs() {
    }

    /**
     * Throws IllegalArgumentException naming only the first failing key. Because the checks nest,
     * a bundle lacking both id and groupName reports id alone. Extra keys in the bundle are
     * ignored.
     */
    public static JoinLeaderBoardFragmentArgs fromBundle(Bundle bundle) {
        JoinLeaderBoardFragmentArgs joinLeaderBoardFragmentArgs = new JoinLeaderBoardFragmentArgs();
        // The class loader is set before any value is read, so the bundle resolves its contents
        // with this class's loader.
        bundle.setClassLoader(JoinLeaderBoardFragmentArgs.class.getClassLoader());
        // A key that is absent gets a different message from a key that is present but null.
        // getString also yields null when the stored value is not a String, so a wrongly typed
        // value fails with the null message.
        if (bundle.containsKey("id")) {
            String string = bundle.getString("id");
            if (string != null) {
                joinLeaderBoardFragmentArgs.arguments.put("id", string);
                if (bundle.containsKey("groupName")) {
                    String string2 = bundle.getString("groupName");
                    if (string2 != null) {
                        joinLeaderBoardFragmentArgs.arguments.put("groupName", string2);
                        if (bundle.containsKey("roundDuration")) {
                            String string3 = bundle.getString("roundDuration");
                            if (string3 != null) {
                                joinLeaderBoardFragmentArgs.arguments.put("roundDuration", string3);
                                if (bundle.containsKey("minimumUsersNeeded")) {
                                    String string4 = bundle.getString("minimumUsersNeeded");
                                    if (string4 != null) {
                                        joinLeaderBoardFragmentArgs.arguments.put("minimumUsersNeeded", string4);
                                        // Reached only when all four keys held non-null strings.
                                        return joinLeaderBoardFragmentArgs;
                                    }
                                    throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
                                }
                                throw new IllegalArgumentException("Required argument \"minimumUsersNeeded\" is missing and does not have an android:defaultValue");
                            }
                            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
                        }
                        throw new IllegalArgumentException("Required argument \"roundDuration\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"groupName\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }

    public String getGroupName() {
        return (String) this.arguments.get("groupName");
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    public String getMinimumUsersNeeded() {
        return (String) this.arguments.get("minimumUsersNeeded");
    }

    public String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    /**
     * Compares key presence and then value for each of the four names in the same order as
     * fromBundle. The presence check separates an empty, directly constructed instance from a
     * filled one even where the getters agree.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JoinLeaderBoardFragmentArgs joinLeaderBoardFragmentArgs = (JoinLeaderBoardFragmentArgs) obj;
        if (this.arguments.containsKey("id") != joinLeaderBoardFragmentArgs.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? joinLeaderBoardFragmentArgs.getId() != null : !getId().equals(joinLeaderBoardFragmentArgs.getId())) {
            return false;
        }
        if (this.arguments.containsKey("groupName") != joinLeaderBoardFragmentArgs.arguments.containsKey("groupName")) {
            return false;
        }
        if (getGroupName() == null ? joinLeaderBoardFragmentArgs.getGroupName() != null : !getGroupName().equals(joinLeaderBoardFragmentArgs.getGroupName())) {
            return false;
        }
        if (this.arguments.containsKey("roundDuration") != joinLeaderBoardFragmentArgs.arguments.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() == null ? joinLeaderBoardFragmentArgs.getRoundDuration() != null : !getRoundDuration().equals(joinLeaderBoardFragmentArgs.getRoundDuration())) {
            return false;
        }
        if (this.arguments.containsKey("minimumUsersNeeded") != joinLeaderBoardFragmentArgs.arguments.containsKey("minimumUsersNeeded")) {
            return false;
        }
        // The last field returns its result directly: two nulls or two equal strings make the
        // objects equal.
        if (getMinimumUsersNeeded() == null ? joinLeaderBoardFragmentArgs.getMinimumUsersNeeded() == null : getMinimumUsersNeeded().equals(joinLeaderBoardFragmentArgs.getMinimumUsersNeeded())) {
            return true;
        }
        return false;
    }

    /**
     * Starts from 1 and folds each value as h * 31 + hash, with null counting as 0. For example,
     * all four null gives 31^4 = 923521. Equal objects hash alike because both methods read the
     * same getters.
     */
    public int hashCode() {
        return (((((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getGroupName() != null ? getGroupName().hashCode() : 0)) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0);
    }

    /**
     * Null values print as the text null, as happens for every field of a directly constructed
     * instance.
     */
    public String toString() {
        return "JoinLeaderBoardFragmentArgs{id=" + getId() + ", groupName=" + getGroupName() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + "}";
    }
}

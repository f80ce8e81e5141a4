/*
 * Holds the five navigation arguments for a leaderboard screen, read from a Bundle by fromBundle
 * into a string-keyed map that the typed getters cast back. fromBundle requires every key to be
 * present and throws IllegalArgumentException otherwise. It also rejects null for roundDuration
 * and minimumUsersNeeded, while invitationLink and groupName may be null. equals, hashCode and
 * toString all read through the getters.
 */
package app.leaderboard4;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class GetStartedLeaderBoardFragmentArgs implements NavArgs {
    /**
     * Keys match the Bundle key names. fromBundle fills all five, while the no-argument
     * constructor leaves the map empty.
     */
    public final HashMap arguments = new HashMap();

    public GetStartedLeaderBoardFragmentArgs() {
    }

    public static GetStartedLeaderBoardFragmentArgs fromBundle(Bundle bundle) {
        GetStartedLeaderBoardFragmentArgs getStartedLeaderBoardFragmentArgs = new GetStartedLeaderBoardFragmentArgs();
        // The class loader is set before any value is read, so the Bundle unparcels its contents
        // with this app's classes.
        bundle.setClassLoader(GetStartedLeaderBoardFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("invitationLink")) {
            throw new IllegalArgumentException("Required argument \"invitationLink\" is missing and does not have an android:defaultValue");
        }
        String invitationLink = bundle.getString("invitationLink");
        HashMap hashMap = getStartedLeaderBoardFragmentArgs.arguments;
        hashMap.put("invitationLink", invitationLink);
        if (!bundle.containsKey("groupName")) {
            throw new IllegalArgumentException("Required argument \"groupName\" is missing and does not have an android:defaultValue");
        }
        hashMap.put("groupName", bundle.getString("groupName"));
        if (!bundle.containsKey("fromLeaderboard")) {
            throw new IllegalArgumentException("Required argument \"fromLeaderboard\" is missing and does not have an android:defaultValue");
        }
        // The value is boxed so the map holds a Boolean, which getFromLeaderboard later unboxes.
        hashMap.put("fromLeaderboard", Boolean.valueOf(bundle.getBoolean("fromLeaderboard")));
        if (!bundle.containsKey("roundDuration")) {
            throw new IllegalArgumentException("Required argument \"roundDuration\" is missing and does not have an android:defaultValue");
        }
        String roundDuration = bundle.getString("roundDuration");
        // Unlike invitationLink and groupName, this argument may not be null even when its key
        // exists.
        if (roundDuration == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("roundDuration", roundDuration);
        if (!bundle.containsKey("minimumUsersNeeded")) {
            throw new IllegalArgumentException("Required argument \"minimumUsersNeeded\" is missing and does not have an android:defaultValue");
        }
        String minimumUsersNeeded = bundle.getString("minimumUsersNeeded");
        if (minimumUsersNeeded == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("minimumUsersNeeded", minimumUsersNeeded);
        return getStartedLeaderBoardFragmentArgs;
    }

    public final String getInvitationLink() {
        return (String) this.arguments.get("invitationLink");
    }

    public final String getGroupName() {
        return (String) this.arguments.get("groupName");
    }

    public final boolean getFromLeaderboard() {
        // The stored Boolean is unboxed, so this throws NullPointerException if the map lacks the
        // key, as with an instance from the no-argument constructor.
        return (Boolean) this.arguments.get("fromLeaderboard");
    }

    public final String getRoundDuration() {
        return (String) this.arguments.get("roundDuration");
    }

    public final String getMinimumUsersNeeded() {
        return (String) this.arguments.get("minimumUsersNeeded");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetStartedLeaderBoardFragmentArgs getStartedLeaderBoardFragmentArgs = (GetStartedLeaderBoardFragmentArgs) obj;
        HashMap hashMap = this.arguments;
        // Key presence is compared before value because a missing key and a key mapped to null
        // both read as null through the getter.
        if (hashMap.containsKey("invitationLink") != getStartedLeaderBoardFragmentArgs.arguments.containsKey("invitationLink")) {
            return false;
        }
        if (getInvitationLink() == null ? getStartedLeaderBoardFragmentArgs.getInvitationLink() != null : !getInvitationLink().equals(getStartedLeaderBoardFragmentArgs.getInvitationLink())) {
            return false;
        }
        if (hashMap.containsKey("groupName") != getStartedLeaderBoardFragmentArgs.arguments.containsKey("groupName")) {
            return false;
        }
        if (getGroupName() == null ? getStartedLeaderBoardFragmentArgs.getGroupName() != null : !getGroupName().equals(getStartedLeaderBoardFragmentArgs.getGroupName())) {
            return false;
        }
        if (hashMap.containsKey("fromLeaderboard") != getStartedLeaderBoardFragmentArgs.arguments.containsKey("fromLeaderboard")) {
            return false;
        }
        // This compares primitives, since the getter unboxes the stored flag.
        if (getFromLeaderboard() != getStartedLeaderBoardFragmentArgs.getFromLeaderboard()) {
            return false;
        }
        if (hashMap.containsKey("roundDuration") != getStartedLeaderBoardFragmentArgs.arguments.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() == null ? getStartedLeaderBoardFragmentArgs.getRoundDuration() != null : !getRoundDuration().equals(getStartedLeaderBoardFragmentArgs.getRoundDuration())) {
            return false;
        }
        if (hashMap.containsKey("minimumUsersNeeded") != getStartedLeaderBoardFragmentArgs.arguments.containsKey("minimumUsersNeeded")) {
            return false;
        }
        if (getMinimumUsersNeeded() == null ? getStartedLeaderBoardFragmentArgs.getMinimumUsersNeeded() != null : !getMinimumUsersNeeded().equals(getStartedLeaderBoardFragmentArgs.getMinimumUsersNeeded())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each argument is folded in as result * 31 + hash, starting from 31 + hash of
        // invitationLink. With every string null and fromLeaderboard false, the result is 31^5 =
        // 28629151.
        return (((((((((getInvitationLink() != null ? getInvitationLink().hashCode() : 0) + 31) * 31) + (getGroupName() != null ? getGroupName().hashCode() : 0)) * 31) + (getFromLeaderboard() ? 1 : 0)) * 31) + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0)) * 31) + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "GetStartedLeaderBoardFragmentArgs{invitationLink=" + getInvitationLink() + ", groupName=" + getGroupName() + ", fromLeaderboard=" + getFromLeaderboard() + ", roundDuration=" + getRoundDuration() + ", minimumUsersNeeded=" + getMinimumUsersNeeded() + "}";
    }
}

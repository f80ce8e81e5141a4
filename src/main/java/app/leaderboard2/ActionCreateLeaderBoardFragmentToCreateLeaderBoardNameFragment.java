/*
 * Describes one navigation step from the leaderboard-creation screen to the screen for naming it,
 * carrying two required strings and two flags. The constructor checks and stores every argument in
 * the shared values map. getArguments copies that map into a Bundle under the same key names, and
 * the getters, equals, hashCode and toString all read from it. fromLeaderboard and fromVoting
 * start false and have no setter here, so they change only if values is edited directly.
 */
package app.leaderboard2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quavelio.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionCreateLeaderBoardFragmentToCreateLeaderBoardNameFragment implements NavDirections {
    /**
     * Holds each argument under its Bundle key; the flags are stored as boxed Booleans, so the
     * getters unbox them and would throw NullPointerException if a flag key were removed.
     */
    public final HashMap values = new HashMap();

    /**
     * Puts both flags before the string checks; a null string throws IllegalArgumentException so
     * no object is returned, and roundDuration is checked first, so its message wins when both
     * strings are null.
     */
    public ActionCreateLeaderBoardFragmentToCreateLeaderBoardNameFragment(@NonNull String roundDuration, @NonNull String minimumUsersNeeded) {
        values.put("fromLeaderboard", false);
        values.put("fromVoting", false);
        if (roundDuration == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.values.put("roundDuration", roundDuration);
        if (minimumUsersNeeded == null) {
            throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
        }
        this.values.put("minimumUsersNeeded", minimumUsersNeeded);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (values.containsKey("fromLeaderboard")) {
            boolean fromLeaderboard = (boolean) values.get("fromLeaderboard");
            __result.putBoolean("fromLeaderboard", fromLeaderboard);
        }
        // Only fromVoting has a fallback: if its key were absent the Bundle still gets false,
        // while the other keys are copied only when present.
        if (values.containsKey("fromVoting")) {
            boolean fromVoting = (boolean) values.get("fromVoting");
            __result.putBoolean("fromVoting", fromVoting);
        } else {
            __result.putBoolean("fromVoting", false);
        }
        if (values.containsKey("roundDuration")) {
            String roundDuration = (String) values.get("roundDuration");
            __result.putString("roundDuration", roundDuration);
        }
        if (values.containsKey("minimumUsersNeeded")) {
            String minimumUsersNeeded = (String) values.get("minimumUsersNeeded");
            __result.putString("minimumUsersNeeded", minimumUsersNeeded);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_createLeaderBoardFragment_to_createLeaderBoardNameFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromLeaderboard() {
        return (boolean) values.get("fromLeaderboard");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromVoting() {
        return (boolean) values.get("fromVoting");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRoundDuration() {
        return (String) values.get("roundDuration");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMinimumUsersNeeded() {
        return (String) values.get("minimumUsersNeeded");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCreateLeaderBoardFragmentToCreateLeaderBoardNameFragment that = (ActionCreateLeaderBoardFragmentToCreateLeaderBoardNameFragment) object;
        // Each argument is compared first by presence and then by value, so an instance lacking a
        // key never equals one that holds it; strings compare with equals, and null matches null.
        if (values.containsKey("fromLeaderboard") != that.values.containsKey("fromLeaderboard")) {
            return false;
        }
        if (getFromLeaderboard() != that.getFromLeaderboard()) {
            return false;
        }
        if (values.containsKey("fromVoting") != that.values.containsKey("fromVoting")) {
            return false;
        }
        if (getFromVoting() != that.getFromVoting()) {
            return false;
        }
        if (values.containsKey("roundDuration") != that.values.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() != null ? !getRoundDuration().equals(that.getRoundDuration()) : that.getRoundDuration() != null) {
            return false;
        }
        if (values.containsKey("minimumUsersNeeded") != that.values.containsKey("minimumUsersNeeded")) {
            return false;
        }
        if (getMinimumUsersNeeded() != null ? !getMinimumUsersNeeded().equals(that.getMinimumUsersNeeded()) : that.getMinimumUsersNeeded() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds values in a fixed order as result*31 plus each part, wrapping on int overflow;
        // with both flags false the first two steps give 31*1+0 = 31 and 31*31+0 = 961, then the
        // two string hashes and the action id follow. Key presence is not hashed, which keeps
        // equal objects hashing equal.
        result = 31 * result + (getFromLeaderboard() ? 1 : 0);
        result = 31 * result + (getFromVoting() ? 1 : 0);
        result = 31 * result + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0);
        result = 31 * result + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionCreateLeaderBoardFragmentToCreateLeaderBoardNameFragment(actionId=" + getActionId() + "){"
                + "fromLeaderboard=" + getFromLeaderboard()
                + ", fromVoting=" + getFromVoting()
                + ", roundDuration=" + getRoundDuration()
                + ", minimumUsersNeeded=" + getMinimumUsersNeeded()
                + "}";
    }
}

/*
 * Describes a navigation step from the leaderboard-creation screen to an explanatory screen,
 * carrying four required strings and two flags. The constructor checks the strings and stores
 * them, with the flags, in the values map. getArguments turns that map into a Bundle, and the
 * getters, equals, hashCode and toString read the same map. isFromSettings starts false and
 * openedByUser starts true, and nothing shown here changes either.
 */
package app.leaderboard2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quavelio.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionCreateLeaderBoardFragmentToHowItWorksFragment implements NavDirections {
    /**
     * Keyed by the Bundle argument names; strings are stored as given and the flags as boxed
     * Booleans, which the boolean getters unbox.
     */
    public final HashMap values = new HashMap();

    /**
     * Checks and stores each string in parameter order, so the first null among roundDuration,
     * compensationPoints, compensationPercentage and prizeName raises IllegalArgumentException
     * naming that one, and no object is returned. The two flags are put only after every check
     * passes.
     */
    public ActionCreateLeaderBoardFragmentToHowItWorksFragment(@NonNull String roundDuration, @NonNull String compensationPoints, @NonNull String compensationPercentage, @NonNull String prizeName) {
        if (roundDuration == null) {
            throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
        }
        this.values.put("roundDuration", roundDuration);
        if (compensationPoints == null) {
            throw new IllegalArgumentException("Argument \"compensationPoints\" is marked as non-null but was passed a null value.");
        }
        this.values.put("compensationPoints", compensationPoints);
        if (compensationPercentage == null) {
            throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
        }
        this.values.put("compensationPercentage", compensationPercentage);
        if (prizeName == null) {
            throw new IllegalArgumentException("Argument \"prizeName\" is marked as non-null but was passed a null value.");
        }
        this.values.put("prizeName", prizeName);
        values.put("isFromSettings", false);
        values.put("openedByUser", true);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        // Copies only keys that exist in values; since the constructor writes all six, a freshly
        // built instance yields four string entries and two boolean entries.
        Bundle __result = new Bundle();
        if (values.containsKey("roundDuration")) {
            String roundDuration = (String) values.get("roundDuration");
            __result.putString("roundDuration", roundDuration);
        }
        if (values.containsKey("compensationPoints")) {
            String compensationPoints = (String) values.get("compensationPoints");
            __result.putString("compensationPoints", compensationPoints);
        }
        if (values.containsKey("compensationPercentage")) {
            String compensationPercentage = (String) values.get("compensationPercentage");
            __result.putString("compensationPercentage", compensationPercentage);
        }
        if (values.containsKey("prizeName")) {
            String prizeName = (String) values.get("prizeName");
            __result.putString("prizeName", prizeName);
        }
        if (values.containsKey("isFromSettings")) {
            boolean isFromSettings = (boolean) values.get("isFromSettings");
            __result.putBoolean("isFromSettings", isFromSettings);
        }
        if (values.containsKey("openedByUser")) {
            boolean openedByUser = (boolean) values.get("openedByUser");
            __result.putBoolean("openedByUser", openedByUser);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_createLeaderBoardFragment_to_howItWorksFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRoundDuration() {
        return (String) values.get("roundDuration");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCompensationPoints() {
        return (String) values.get("compensationPoints");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCompensationPercentage() {
        return (String) values.get("compensationPercentage");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPrizeName() {
        return (String) values.get("prizeName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromSettings() {
        // Unboxes the stored Boolean; if the key were removed from values this throws
        // NullPointerException instead of returning false.
        return (boolean) values.get("isFromSettings");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenedByUser() {
        return (boolean) values.get("openedByUser");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCreateLeaderBoardFragmentToHowItWorksFragment that = (ActionCreateLeaderBoardFragmentToHowItWorksFragment) object;
        // Compares presence and then value for each key in declaration order and stops at the
        // first difference. Two instances built from equal strings always match, because both get
        // the same fixed flag values.
        if (values.containsKey("roundDuration") != that.values.containsKey("roundDuration")) {
            return false;
        }
        if (getRoundDuration() != null ? !getRoundDuration().equals(that.getRoundDuration()) : that.getRoundDuration() != null) {
            return false;
        }
        if (values.containsKey("compensationPoints") != that.values.containsKey("compensationPoints")) {
            return false;
        }
        if (getCompensationPoints() != null ? !getCompensationPoints().equals(that.getCompensationPoints()) : that.getCompensationPoints() != null) {
            return false;
        }
        if (values.containsKey("compensationPercentage") != that.values.containsKey("compensationPercentage")) {
            return false;
        }
        if (getCompensationPercentage() != null ? !getCompensationPercentage().equals(that.getCompensationPercentage()) : that.getCompensationPercentage() != null) {
            return false;
        }
        if (values.containsKey("prizeName") != that.values.containsKey("prizeName")) {
            return false;
        }
        if (getPrizeName() != null ? !getPrizeName().equals(that.getPrizeName()) : that.getPrizeName() != null) {
            return false;
        }
        if (values.containsKey("isFromSettings") != that.values.containsKey("isFromSettings")) {
            return false;
        }
        if (getIsFromSettings() != that.getIsFromSettings()) {
            return false;
        }
        if (values.containsKey("openedByUser") != that.values.containsKey("openedByUser")) {
            return false;
        }
        if (getOpenedByUser() != that.getOpenedByUser()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes the six values and then the action id, each step being result*31 plus the part;
        // starting at 1 with roundDuration "a" (hash 97) gives 31+97 = 128 before the next string
        // is folded in. Flags add 1 for true and 0 for false, and overflow wraps silently.
        result = 31 * result + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0);
        result = 31 * result + (getCompensationPoints() != null ? getCompensationPoints().hashCode() : 0);
        result = 31 * result + (getCompensationPercentage() != null ? getCompensationPercentage().hashCode() : 0);
        result = 31 * result + (getPrizeName() != null ? getPrizeName().hashCode() : 0);
        result = 31 * result + (getIsFromSettings() ? 1 : 0);
        result = 31 * result + (getOpenedByUser() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Prints the action id and then every argument in the same order getArguments writes them.
        return "ActionCreateLeaderBoardFragmentToHowItWorksFragment(actionId=" + getActionId() + "){"
                + "roundDuration=" + getRoundDuration()
                + ", compensationPoints=" + getCompensationPoints()
                + ", compensationPercentage=" + getCompensationPercentage()
                + ", prizeName=" + getPrizeName()
                + ", isFromSettings=" + getIsFromSettings()
                + ", openedByUser=" + getOpenedByUser()
                + "}";
    }
}

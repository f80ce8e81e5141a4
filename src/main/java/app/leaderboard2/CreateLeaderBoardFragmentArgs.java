/*
 * Reads the arguments a leaderboard-creation screen receives from a Bundle into a typed holder.
 * fromBundle is the only path shown that fills the values map. It requires five string keys,
 * rejects any that is absent or null, and stores the rest under the same names. The getters read
 * from that map, and equals, hashCode and toString compare or print the same five entries.
 */
package app.leaderboard2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class CreateLeaderBoardFragmentArgs implements NavArgs {
    /**
     * Filled by fromBundle; an instance from the no-argument constructor holds no keys, so its
     * getters return null and toString prints null for each field.
     */
    public final HashMap values = new HashMap();

    public CreateLeaderBoardFragmentArgs() {
    }

    @NonNull
    public static CreateLeaderBoardFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CreateLeaderBoardFragmentArgs __result = new CreateLeaderBoardFragmentArgs();
        // Sets the loader before any read, so if the Bundle still has to unparcel its contents it
        // resolves classes through this class's loader.
        bundle.setClassLoader(CreateLeaderBoardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("roundDuration")) {
            String roundDuration;
            roundDuration = bundle.getString("roundDuration");
            // Bundle.getString gives null both for a key mapped to null and for a value that is
            // not a String, so both cases end in this same non-null message.
            if (roundDuration == null) {
                throw new IllegalArgumentException("Argument \"roundDuration\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("roundDuration", roundDuration);
        } else {
            throw new IllegalArgumentException("Required argument \"roundDuration\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("minimumUsersNeeded")) {
            String minimumUsersNeeded;
            minimumUsersNeeded = bundle.getString("minimumUsersNeeded");
            if (minimumUsersNeeded == null) {
                throw new IllegalArgumentException("Argument \"minimumUsersNeeded\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("minimumUsersNeeded", minimumUsersNeeded);
        } else {
            throw new IllegalArgumentException("Required argument \"minimumUsersNeeded\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("compensationPoints")) {
            String compensationPoints;
            compensationPoints = bundle.getString("compensationPoints");
            if (compensationPoints == null) {
                throw new IllegalArgumentException("Argument \"compensationPoints\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("compensationPoints", compensationPoints);
        } else {
            throw new IllegalArgumentException("Required argument \"compensationPoints\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("compensationPercentage")) {
            String compensationPercentage;
            compensationPercentage = bundle.getString("compensationPercentage");
            if (compensationPercentage == null) {
                throw new IllegalArgumentException("Argument \"compensationPercentage\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("compensationPercentage", compensationPercentage);
        } else {
            throw new IllegalArgumentException("Required argument \"compensationPercentage\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("prizeName")) {
            String prizeName;
            prizeName = bundle.getString("prizeName");
            if (prizeName == null) {
                throw new IllegalArgumentException("Argument \"prizeName\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("prizeName", prizeName);
        } else {
            throw new IllegalArgumentException("Required argument \"prizeName\" is missing and does not have an android:defaultValue");
        }
        return __result;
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

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CreateLeaderBoardFragmentArgs that = (CreateLeaderBoardFragmentArgs) object;
        // Checks presence before value for each key, so an empty instance equals only another
        // empty one; string values compare with equals, and null matches null.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five strings in declaration order as result*31 plus each hash, using 0 for
        // null; an empty instance therefore hashes to 31^5 = 28629151. Unlike the navigation
        // actions, no action id is mixed in.
        int result = 1;
        result = 31 * result + (getRoundDuration() != null ? getRoundDuration().hashCode() : 0);
        result = 31 * result + (getMinimumUsersNeeded() != null ? getMinimumUsersNeeded().hashCode() : 0);
        result = 31 * result + (getCompensationPoints() != null ? getCompensationPoints().hashCode() : 0);
        result = 31 * result + (getCompensationPercentage() != null ? getCompensationPercentage().hashCode() : 0);
        result = 31 * result + (getPrizeName() != null ? getPrizeName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the five arguments in the same order fromBundle reads them.
        return "CreateLeaderBoardFragmentArgs{"
                + "roundDuration=" + getRoundDuration()
                + ", minimumUsersNeeded=" + getMinimumUsersNeeded()
                + ", compensationPoints=" + getCompensationPoints()
                + ", compensationPercentage=" + getCompensationPercentage()
                + ", prizeName=" + getPrizeName()
                + "}";
    }
}

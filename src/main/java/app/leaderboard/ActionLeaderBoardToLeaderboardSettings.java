/*
 * Wraps one GroupLeaderboardItem as the single argument of the navigation action from the
 * leaderboard screen to its settings screen. The item is kept in a map under the key group.
 * getArguments turns it into a Bundle entry, and equals, hashCode and toString all read it back
 * through getGroup.
 */
package app.leaderboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quavelio.R;
import com.quavelio.data.models.dto.GroupLeaderboardItem;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionLeaderBoardToLeaderboardSettings implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * Unlike the join action, this constructor has no null check. A null item is stored, and the
     * key still counts as present.
     */
    public ActionLeaderBoardToLeaderboardSettings(GroupLeaderboardItem groupLeaderboardItem) {
        this.arguments.put("group", groupLeaderboardItem);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("group")) {
            GroupLeaderboardItem groupLeaderboardItem = (GroupLeaderboardItem) hashMap.get("group");
            // The Parcelable test is made on the class, not on the instance, and it is tried
            // first. A null item always falls to the else branch and is written as a null
            // Parcelable, so the key exists with no value. If the class were neither Parcelable
            // nor Serializable, a non-null item would throw here, when navigating, not at
            // construction.
            if (!Parcelable.class.isAssignableFrom(GroupLeaderboardItem.class) && groupLeaderboardItem != null) {
                if (Serializable.class.isAssignableFrom(GroupLeaderboardItem.class)) {
                    bundle.putSerializable("group", (Serializable) Serializable.class.cast(groupLeaderboardItem));
                } else {
                    throw new UnsupportedOperationException(GroupLeaderboardItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("group", (Parcelable) Parcelable.class.cast(groupLeaderboardItem));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_leaderBoardFragment_to_leaderboardSettingsFragment;
    }

    public final GroupLeaderboardItem getGroup() {
        return (GroupLeaderboardItem) this.arguments.get("group");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionLeaderBoardToLeaderboardSettings.class == obj.getClass()) {
            ActionLeaderBoardToLeaderboardSettings actionLeaderBoardToLeaderboardSettings = (ActionLeaderBoardToLeaderboardSettings) obj;
            if (this.arguments.containsKey("group") != actionLeaderBoardToLeaderboardSettings.arguments.containsKey("group")) {
                return false;
            }
            if (getGroup() != null) {
                if (!getGroup().equals(actionLeaderBoardToLeaderboardSettings.getGroup())) {
                    return false;
                }
            } else if (actionLeaderBoardToLeaderboardSettings.getGroup() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Item hash, or 0 for null, plus 31, times 31, plus the constant printed as actionId in
        // toString. It uses the item's own hashCode, matching the item equals used in equals.
        return (((getGroup() != null ? getGroup().hashCode() : 0) + 31) * 31) + 2131361956;
    }

    @Override
    public final String toString() {
        return "ActionLeaderBoardFragmentToLeaderboardSettingsFragment(actionId=2131361956){group=" + getGroup() + "}";
    }
}

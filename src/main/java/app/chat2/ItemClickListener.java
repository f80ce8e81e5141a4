/*
 * Handles list-row clicks for several adapters, choosing the behaviour by the action code given at
 * construction. Action 0 makes the clicked answer the selected one and tells the answer listener,
 * action 1 reacts to a reward tap by reward kind and expiry, and every other code opens a podcast
 * through the activity list listener. What target and item hold depends on the action, so callers
 * must pair each code with matching argument types or the casts throw ClassCastException.
 */
package app.chat2;

import android.view.View;

import com.quavelio.data.models.dto.AnswerDto;
import com.quavelio.data.models.dto.RewardDto;

import java.util.Iterator;

import app.dto.PodcastDto;
import app.rewards.RewardsAdapter2;
import valneNix.RewardListener;
import app.logging.Logger;
import app.activities.list.ActivityListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 falls through to the podcast
     * branch.
     */
    public final int action;
    public final Object item;
    public final Object target;

    public ItemClickListener(Object target, int action, Object item) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.item;
        Object obj2 = this.target;
        switch (this.action) {
            case 0:
                // Every answer's selected flag is rewritten, so only answers equal to the clicked
                // one stay selected, e.g. picking B in [A, B, C] leaves only B selected; the
                // listener is called after the redraw request, and only if one is set.
                AnswerAdapter answerAdapter = (AnswerAdapter) obj2;
                AnswerDto item = (AnswerDto) obj;
                Iterator<AnswerDto> it = answerAdapter.getAnswers().iterator();
                while (it.hasNext()) {
                    AnswerDto next = it.next();
                    next.setSelected(Intrinsics.areEqual(item, next));
                }
                answerAdapter.notifyDataSetChanged();
                AnswerAdapter.AnswerListener answerListener = answerAdapter.getListener();
                if (answerListener != null) {
                    answerListener.onAnswerChosen();
                    return;
                }
                return;
            case 1:
                // Here the roles are swapped: target holds the reward and item holds the adapter.
                RewardDto item2 = (RewardDto) obj2;
                RewardsAdapter2 rewardsAdapter2 = (RewardsAdapter2) obj;
                String rewardCodeId = item2.getRewardCodeId();
                String str = rewardCodeId;
                // A null code id becomes an empty string only for the texts passed to the
                // listener; the loading comparisons below still use the raw id, so with a null id
                // every item whose id is also null is marked loading.
                if (str == null) {
                    str = "";
                }
                Logger.tree.e("unlock failed: rewardId bottomsheet " + item2);
                // Non-entertainer rewards open the detail view, expired entertainer rewards show
                // an error, and the remaining ones show a message without touching any loading
                // flags.
                if (!item2.isEntertainerReward()) {
                    RewardListener.RewardDetailListener rewardDetailListener = rewardsAdapter2.getSecondaryListener();
                    if (rewardDetailListener != null) {
                        rewardDetailListener.showReward(item2);
                    }
                    // Both lists returned by the adapter are walked; in each, only items whose
                    // code id equals the tapped one are marked loading and every other item has
                    // its flag cleared.
                    Iterator<RewardDto> it2 = rewardsAdapter2.getAllItems().iterator();
                    while (it2.hasNext()) {
                        RewardDto next2 = it2.next();
                        next2.setLoading(Intrinsics.areEqual(next2.getRewardCodeId(), rewardCodeId));
                    }
                    Iterator<RewardDto> it3 = rewardsAdapter2.getVisibleItems().iterator();
                    while (it3.hasNext()) {
                        RewardDto next3 = it3.next();
                        next3.setLoading(Intrinsics.areEqual(next3.getRewardCodeId(), rewardCodeId));
                    }
                    rewardsAdapter2.notifyDataSetChanged();
                    return;
                } else if (item2.getExpired()) {
                    RewardListener.RewardDetailListener rewardDetailListener2 = rewardsAdapter2.getSecondaryListener();
                    if (rewardDetailListener2 != null) {
                        rewardDetailListener2.showError(str);
                    }
                    Iterator<RewardDto> it4 = rewardsAdapter2.getAllItems().iterator();
                    while (it4.hasNext()) {
                        RewardDto next4 = it4.next();
                        next4.setLoading(Intrinsics.areEqual(next4.getRewardCodeId(), rewardCodeId));
                    }
                    Iterator<RewardDto> it5 = rewardsAdapter2.getVisibleItems().iterator();
                    while (it5.hasNext()) {
                        RewardDto next5 = it5.next();
                        next5.setLoading(Intrinsics.areEqual(next5.getRewardCodeId(), rewardCodeId));
                    }
                    rewardsAdapter2.notifyDataSetChanged();
                    return;
                } else {
                    Logger.Tree logger = Logger.tree;
                    logger.e("unlock failed: rewardCodeId bottomsheet ".concat(str));
                    RewardListener.RewardDetailListener rewardDetailListener3 = rewardsAdapter2.getSecondaryListener();
                    if (rewardDetailListener3 != null) {
                        rewardDetailListener3.showMessage(str);
                        return;
                    }
                    return;
                }
            default:
                ActivityListAdapter activityListAdapter = (ActivityListAdapter) obj2;
                PodcastDto item3 = (PodcastDto) obj;
                activityListAdapter.getListener().onPodcastSelected(item3.getPodcastId());
                return;
        }
    }
}

/*
 * A click handler shared by two screens, where kind chooses both the action and how the three
 * untyped values are cast. Kind 0 expects two Integers and a MarketPlaceFragment, and it redeems
 * an entertainer offer. Any other kind expects an ActivityListAdapter, its PodcastViewHolder and
 * the bound PodcastDto, and it toggles that podcast's playback.
 */
package app.marketplace;

import android.view.View;

import app.activities.list.ActivityListAdapter;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;
import app.dto.PodcastDto;
import kotlin.Unit;
import app.marketplace2.MarketPlaceViewModel;
import app.util.LiveDataResultKt;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Field types depend on kind, so a value of the wrong type fails with a ClassCastException in
     * onClick.
     */
    public final Object second;
    public final Object third;
    public final Object first;

    public FragmentClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                Integer firstValue = (Integer) first;
                Integer secondValue = (Integer) second;
                MarketPlaceFragment marketPlaceFragment = (MarketPlaceFragment) third;
                // If either id is missing, the click does nothing.
                if (!(firstValue == null || secondValue == null)) {
                    MarketPlaceViewModel viewModel = marketPlaceFragment.getViewModel();
                    int firstInt = firstValue.intValue();
                    int secondInt = secondValue.intValue();
                    LiveDataResultKt.clear(viewModel.getActionResult());
                    viewModel.redeemEntertainerOffer(firstInt, secondInt);
                    return;
                }
                return;
            default:
                PodcastDto podcastDto = (PodcastDto) third;
                ActivityListAdapter.PodcastViewHolder podcastViewHolder = (ActivityListAdapter.PodcastViewHolder) second;
                ActivityListAdapter activityListAdapter = (ActivityListAdapter) first;
                int bindingAdapterPosition = podcastViewHolder.getBindingAdapterPosition();
                activityListAdapter.setSelectedPosition(bindingAdapterPosition);
                // The new state is computed and stored first, so the listener call below matches
                // what the row shows.
                boolean playing = !podcastDto.isPlaying();
                podcastDto.setPlaying(playing);
                // A non-null payload lets the adapter rebind the row partially instead of fully.
                activityListAdapter.notifyItemChanged(bindingAdapterPosition, Unit.INSTANCE);
                if (playing) activityListAdapter.getListener().playPodcast(podcastDto);
                else activityListAdapter.getListener().pausePodcast();
                return;
        }
    }
}

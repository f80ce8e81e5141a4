/*
 * Handles user drags on a podcast seek bar and limits where the thumb may go. A claimed podcast
 * moves freely. Otherwise, unless clampToMax is set, the user may move back to or below
 * watchedSeconds, which is lowered to match. Any other move snaps back to watchedSeconds. The
 * final position then goes to the adapter, the wave view and the listener.
 */
package app.activities.list

import android.widget.SeekBar
import app.dto.PodcastDto

class SeekBarProgressListener(
    private val state: PodcastDto,
    private val clampToMax: Boolean,
    private val owner: ActivityListAdapter,
    private val binding: ActivityListAdapter.PodcastViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The progress assignments below are not user changes, so the fromUser check stops them
        // from re-entering this branch.
        if (fromUser && seekBar != null) {
            when {
                state.isClaimed -> {
                    seekBar.progress = progress
                }
                !clampToMax && progress <= state.watchedSeconds.toInt() -> {
                    state.watchedSeconds = progress.toDouble()
                    seekBar.progress = progress
                }
                else -> {
                    val watched = state.watchedSeconds
                    seekBar.progress = state.watchedSeconds.toInt()
                }
            }
            owner.setPodcastProgress(state, seekBar.progress.toDouble())
            // The wave takes a fraction: 30 of 120 seconds gives 0.25.
            binding.binding.waveView.setProgress(seekBar.progress.toFloat() / state.durationInSeconds.toFloat())
            owner.listener.onSeekProgress(state, seekBar.progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        owner.listener.onSeekStart()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        owner.listener.onSeekStop()
    }
}

/*
 * Listens to the ExoPlayer owned by PlaybackService and drives that service's position-saving
 * loop. When playing starts, the loop is restarted at once; when playing stops, it is cancelled.
 * When playback reaches the ended state, the final position is passed to resumePositionJob, which
 * may reset the stored position for claimed events. Every other listener callback is overridden
 * with an empty body.
 */
package com.quavelio.player

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.DeviceInfo
import androidx.media3.common.VideoSize
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

/**
 * Holds the service to reach its coroutine scope, repository-backed jobs and progress Runnable.
 */
class PlaybackStateListener(
    private val player: ExoPlayer,
    private val service: PlaybackService,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // State 4 is Player.STATE_ENDED.
        if (playbackState == 4) {
            val mediaItem = player.currentMediaItem
            if (mediaItem != null) {
                // The position is read here on the listener thread, before the coroutine switches
                // to the IO dispatcher.
                val positionSeconds = player.currentPosition / 1000.0
                service.serviceScope.launch {
                    resumePositionJob(service, mediaItem, positionSeconds)
                }
            }
            // No more periodic saves are needed after the end, so the pending run is dropped.
            service.stopProgressUpdates()
        }
    }

    /**
     * These empty overrides leave every other player event ignored.
     */
    override fun onPlayerError(value: PlaybackException) {}
    override fun onPlaybackSuppressionReasonChanged(value: Int) {}
    override fun onIsLoadingChanged(value: Boolean) {}
    override fun onPlaybackParametersChanged(value: PlaybackParameters) {}
    override fun onLoadingChanged(value: Boolean) {}
    override fun onDeviceVolumeChanged(value: Int, value1: Boolean) {}
    override fun onVolumeChanged(value: Float) {}
    override fun onMediaItemTransition(value1: MediaItem?, value: Int) {}
    override fun onPositionDiscontinuity(value1: Player.PositionInfo, value2: Player.PositionInfo, value: Int) {}
    override fun onShuffleModeEnabledChanged(value: Boolean) {}
    override fun onTracksChanged(value: Tracks) {}
    override fun onPlayWhenReadyChanged(value1: Boolean, value: Int) {}
    override fun onSeekBackIncrementChanged(value: Long) {}
    override fun onMediaMetadataChanged(value: MediaMetadata) {}
    override fun onVideoSizeChanged(value: VideoSize) {}
    override fun onSeekForwardIncrementChanged(value: Long) {}
    override fun onRepeatModeChanged(value: Int) {}
    override fun onAvailableCommandsChanged(value: Player.Commands) {}
    override fun onCues(value: List<androidx.media3.common.text.Cue>) {}
    override fun onTrackSelectionParametersChanged(value: TrackSelectionParameters) {}
    override fun onCues(value: androidx.media3.common.text.CueGroup) {}
    override fun onPlayerStateChanged(value1: Boolean, value: Int) {}
    override fun onDeviceInfoChanged(value: DeviceInfo) {}
    override fun onAudioAttributesChanged(value: androidx.media3.common.AudioAttributes) {}
    override fun onPlayerErrorChanged(value: PlaybackException?) {}
    override fun onMaxSeekToPreviousPositionChanged(value: Long) {}
    override fun onTimelineChanged(value: androidx.media3.common.Timeline, value2: Int) {}
    override fun onSurfaceSizeChanged(value: Int, value1: Int) {}
    override fun onPlaylistMetadataChanged(value: MediaMetadata) {}
    override fun onAudioSessionIdChanged(value: Int) {}
    override fun onEvents(player: Player, value: Player.Events) {}
    override fun onMetadata(value: Metadata) {}
    /**
     * Fires on each change between playing and not playing, which is what starts and ends the
     * per-second loop.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Clearing first and then running the Runnable at once saves the position immediately
            // and leaves one pending run, because it reposts itself while playing.
            service.stopProgressUpdates()
            service.updateProgressAction.run()
        } else {
            // Stops the loop when playback pauses, stalls or ends.
            service.stopProgressUpdates()
        }
    }

    override fun onRenderedFirstFrame() {}
    override fun onSkipSilenceEnabledChanged(value: Boolean) {}
}

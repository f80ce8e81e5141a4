/*
 * Hosts a Media3 MediaSession around an ExoPlayer so playback runs in a foreground media service.
 * While the player is playing, a main-thread Runnable runs once per second and stores the current
 * item's position through the activity repository on an IO coroutine scope. PlaybackStateListener
 * starts and stops that loop as playing changes, and it stores a final position when playback
 * ends. onCreate must run before the Runnable or the session are used.
 */
package com.quavelio.player

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.media.MediaNotificationActions
import androidx.media3.session.DefaultMediaNotificationProvider
import network.ActivityService as SustainabilityActivitiesRepository
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class PlaybackService : MediaSessionService(), DIAware {
    override val di: DI by closestDI { applicationContext }
    internal val sustainabilityActivitiesRepository: SustainabilityActivitiesRepository by instance()

    private val serviceJob = SupervisorJob()
    internal val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    var mediaSession: MediaSession? = null

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    fun stopProgressUpdates() {
        progressHandler.removeCallbacks(updateProgressAction)
    }

    override fun onCreate() {
        super.onCreate()
        // Validate the buffer durations used for the load control below
        val loadControlBuilder = DefaultLoadControl.Builder()
        // Minimum and maximum buffer are both 50 s, playback starts after 2.5 s is buffered, and
        // it resumes after a rebuffer once 5 s is buffered.
        loadControlBuilder.setBufferDurationsMs(50000, 50000, 2500, 5000)
        // Keeps 25 s behind the playhead, measured from a keyframe, so short backward seeks need
        // no reload.
        loadControlBuilder.setBackBuffer(25000, true)
        val loadControl = loadControlBuilder.build()
        val playerBuilder = ExoPlayer.Builder(this)
        playerBuilder.setLoadControl(loadControl)
        val player = playerBuilder.build()
        val listener = PlaybackStateListener(player, this)
        player.addListener(listener)

        mediaSession = MediaSession.Builder(this, player)
            .setId("")
            .build()

        // The provider lambda always returns the default notification id.
        val mediaNotificationAdapter = MediaNotificationActions(this) { DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID }
        setMediaNotificationProvider(mediaNotificationAdapter)

        // Saves the current playback position of the playing item
        updateProgressAction = Runnable {
            val mediaItem = player.currentMediaItem
            if (mediaItem != null) {
                // Converts milliseconds to seconds, e.g. 12500 ms becomes 12.5.
                val positionSeconds = player.currentPosition / 1000.0
                serviceScope.launch {
                    seekPositionJob(this@PlaybackService, mediaItem, positionSeconds)
                }
            }
            // Removing any pending copy before reposting keeps at most one scheduled run, even
            // when the listener also calls this Runnable directly.
            progressHandler.removeCallbacks(updateProgressAction)
            if (player.isPlaying) {
                // The loop ends once the player stops playing, because no further run is posted.
                progressHandler.postDelayed(updateProgressAction, 1000)
            }
        }
    }

    override fun onDestroy() {
        try {
            stopProgressUpdates()
            mediaSession?.let { mediaSession ->
                mediaSession.player.release()
                mediaSession.release()
                this.mediaSession = null
            }
            // Cancelling the supervisor job also cancels position writes that are still running.
            serviceJob.cancel(null)
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTaskRemoved(intent: Intent?) {
        // Throws if the session was already released or never created.
        val player = mediaSession?.player!!
        // The player is inactive, so stop the service
        if (!player.playWhenReady || player.mediaItemCount == 0 || player.playbackState == 4) {
            stopProgressUpdates()
            stopSelf()
        }
    }

    /**
     * Bound to the main looper, so the Runnable reads the player on the main thread.
     */
    val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var updateProgressAction: Runnable


}

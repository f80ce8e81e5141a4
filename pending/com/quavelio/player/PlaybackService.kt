package com.quavelio.player

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.media.MediaNotificationActions
import app.support.TypedAdapter
import com.quavelio.data.repository.SustainabilityActivitiesRepository
import ds.t_2
import ds.y0_2
import mediasession.callbacks.d0_2
import mediasession.callbacks.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class PlaybackService : MediaSessionService(), DIAware {
    /**
     * The DI container comes from the application context; the repository is resolved on first
     * use.
     */
    override val di: DI by closestDI { applicationContext }
    internal val sustainabilityActivitiesRepository: SustainabilityActivitiesRepository by instance()

    private val serviceJob = t_2.a()
    internal val serviceScope = CoroutineScope(y0_2.b + serviceJob)
    var mediaSession: MediaSession? = null

    /**
     * Every controller gets the same session; null before onCreate and after onDestroy.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    fun stopProgressUpdates() {
        progressHandler.removeCallbacks(updateProgressAction)
    }

    override fun onCreate() {
        super.onCreate()
        // Validate the buffer durations used for the load control below
        j_2.j("bufferForPlaybackMs", 2500, 0, "0")
        j_2.j("bufferForPlaybackAfterRebufferMs", 5000, 0, "0")
        // Each value is checked against the bound named last; these numbers must match those
        // passed to the load control.
        j_2.j("minBufferMs", 50000, 2500, "bufferForPlaybackMs")
        j_2.j("minBufferMs", 50000, 5000, "bufferForPlaybackAfterRebufferMs")
        j_2.j("maxBufferMs", 50000, 50000, "minBufferMs")
        j_2.j("backBufferDurationMs", 25000, 0, "0")
        val loadControl = j_2(o5.f_2(), 50000, 50000, 2500, 5000, 25000, true)
        val playerBuilder = e5.m_2.b_2(this)
        tr.l_2.B(!playerBuilder.t)
        playerBuilder.f = e5.n_2(loadControl)
        tr.l_2.B(!playerBuilder.t)
        playerBuilder.t = true
        val player = d0_2(playerBuilder)
        val listener = PlaybackStateListener(player, this)
        player.k.a(listener)

        mediaSession = MediaSession.Builder(this, player)
            .setId("")
            .build()

        val mediaNotificationAdapter = MediaNotificationActions(this, TypedAdapter())
        setMediaNotificationProvider(mediaNotificationAdapter)

        // Saves the current playback position of the playing item
        updateProgressAction = Runnable {
            val mediaItem = player.b0()
            if (mediaItem != null) {
                // Converts milliseconds to seconds, e.g. 90500 becomes 90.5.
                val positionSeconds = player.u0() / 1000.0
                serviceScope.launch {
                    seekPositionJob(this@PlaybackService, mediaItem, positionSeconds)
                }
            }
        }
    }

    override fun onDestroy() {
        try {
            // The player is released before the session, and the field is cleared so onGetSession
            // returns null afterwards.
            mediaSession?.let { mediaSession ->
                mediaSession.player.a()
                mediaSession.release()
                this.mediaSession = null
            }
            serviceJob.a(null)
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTaskRemoved(intent: Intent?) {
        // Throws if the session was already released.
        val player = mediaSession?.player!!
        // The player is inactive, so stop the service
        if (!player.u() || player.J0() == 0 || player.g() == 4) {
            stopProgressUpdates()
            stopSelf()
        }
    }

    /**
     * Progress callbacks are posted to and removed from the main looper.
     */
    val progressHandler = Handler(Looper.getMainLooper())
    lateinit var updateProgressAction: Runnable


}

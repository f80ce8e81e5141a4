package com.quavelio.player

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.b_2
import mediasession.callbacks.d0_2
import kotlinx.coroutines.launch
import x4.g0_2
import x4.h0_2
import x4.j_2
import x4.k0_2
import x4.r_2
import x4.w_2
import x4.x_2

/**
 * Only playback state 4 and v0 act; every other callback is deliberately empty.
 */
class PlaybackStateListener(
    private val player: d0_2,
    private val service: PlaybackService,
) : x_2.c_2 {

    override fun O(playbackState: Int) {
        // In state 4 the current position is saved through resumePositionJob, which stores 0 for
        // claimed events, then progress updates stop.
        if (playbackState == 4) {
            val mediaItem = player.b0()
            if (mediaItem != null) {
                val positionSeconds = player.u0() / 1000.0
                service.serviceScope.launch {
                    resumePositionJob(service, mediaItem, positionSeconds)
                }
            }
            // Removes pending callbacks only; the save launched above still runs.
            service.stopProgressUpdates()
        }
    }

    override fun E(value: PlaybackException) {}
    override fun F(value: Int) {}
    override fun I(value: Boolean) {}
    override fun J(value: w_2) {}
    override fun L(value: Boolean) {}
    override fun M(value: Int, value1: Boolean) {}
    override fun N(value: Float) {}
    override fun P(value: Int, value1: r_2) {}
    override fun S(value: Int, value1: x_2.d_2, value2: x_2.d_2) {}
    override fun U(value: Boolean) {}
    override fun X(value: h0_2) {}
    override fun Z(value: Int, value1: Boolean) {}
    override fun a0(value: Long) {}
    override fun b0(value: b_2) {}
    override fun c(value: k0_2) {}
    override fun c0(value: Long) {}
    override fun d(value: Int) {}
    override fun f0(value: x_2.a_2) {}
    override fun h0(value: List<*>) {}
    override fun i0(value: g0_2) {}
    override fun j(value: z4.b_2) {}
    override fun j0(value: Int, value1: Boolean) {}
    override fun k0(value: j_2) {}
    override fun l(value: x4.b_2) {}
    override fun l0(value: PlaybackException) {}
    override fun m0(value: Long) {}
    override fun o0(value: x4.d0_2, value2: Int) {}
    override fun q0(value: Int, value1: Int) {}
    override fun s(value: b_2) {}
    override fun t(value: Int) {}
    override fun t0(value: x_2.b_2) {}
    override fun u(value: Metadata) {}
    /**
     * On play, pending callbacks are removed before one immediate save, so repeated starts do not
     * queue duplicates; otherwise pending callbacks are removed.
     */
    override fun v0(isPlaying: Boolean) {
        if (isPlaying) {
            service.stopProgressUpdates()
            service.updateProgressAction.run()
        } else {
            service.stopProgressUpdates()
        }
    }

    override fun w() {}
    override fun x(value: Boolean) {}
}

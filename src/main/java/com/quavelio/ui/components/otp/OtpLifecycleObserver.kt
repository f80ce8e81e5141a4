/*
 * Ties the OtpView listener to the owner's lifecycle: the listener is attached at onStart and
 * cleared at onStop, so callbacks reach it only while the owner is started.
 */
package com.quavelio.ui.components.otp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.otp.OtpInputListener

class OtpLifecycleObserver(
    private val view: OtpView,
    inputListener: OtpInputListener
) : DefaultLifecycleObserver {
    /**
     * This assignment needs OtpInputListener to be an OtpView.OtpListener.
     */
    private val listener: OtpView.OtpListener = inputListener

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        view.listener = listener
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        view.listener = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}

package app.main

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.Observer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.quavelio.player.PlaybackService
import com.quavelio.ui.main.MainActivity
import com.google.common.util.concurrent.MoreExecutors

class PlaybackSessionObserver(private val activity: MainActivity) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        if (value != null) {
            val context: Context = activity
            val sessionToken =
                SessionToken(context, ComponentName(context, PlaybackService::class.java))
            val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
            // get() only runs once the future completes, so it does not block. The built
            // controller is released, and a failed build throws from get().
            controllerFuture.addListener({ controllerFuture.get().release() }, MoreExecutors.directExecutor())
        }
    }
}

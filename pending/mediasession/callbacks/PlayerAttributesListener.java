/*
 * Carries one attributes value and reports it to a player listener through onAttributesChanged.
 * The other callback only forwards to the given controller.
 */
package mediasession.callbacks;

import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;

import app.common.ListenerSet;
import player.PlayerApi;

public final class PlayerAttributesListener implements ListenerSet.EventInvoker, t2_2.f_2 {
    public final androidx.media3.common.b_2 attributes;

    public PlayerAttributesListener(androidx.media3.common.b_2 attributes) {
        this.attributes = attributes;
    }

    @Override
    public final void d(p2_2.c_2 controller, int callbackIndex) {
        controller.C();
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerApi.Listener) obj).onAttributesChanged(this.attributes);
    }
}

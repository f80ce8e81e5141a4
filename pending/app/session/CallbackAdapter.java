/*
 * Acts either as a listener action or as a conversion function, with the stored kind choosing the
 * behavior. As a listener action, invoke calls x() and then d(kind) on a b_2 listener. As a
 * conversion, apply rebuilds an x4.r_2.i request from Bundle entries for kind 0, casts and
 * delegates for kinds 1 to 5, and parses the object as a Bundle through x4.r_2.a for any other
 * kind.
 */
package app.session;

import android.net.Uri;
import android.os.Bundle;

/**
 * Shared callback: converts the input object according to {@code kind}, or notifies a listener with {@code kind}.
 */
public final class CallbackAdapter implements a5.m_2.a_2, mj.f_2 {
    public final int kind;

    public CallbackAdapter(int kind) { this.kind = kind; }

    @Override
    public void invoke(Object listener) {
        b_2 i = (b_2) listener;
        i.x();
        i.d(kind);
    }

    @Override
    public Object apply(Object o) {
        // Kinds 0 to 5 each return inside the switch, so only other values reach the Bundle parse
        // after it.
        switch (kind) {
            case 0:
                Bundle bundle = (Bundle) o;
                Uri requestedUri = (Uri) bundle.getParcelable(x4.r_2.i.I);
                // getClass() throws NullPointerException when the bundle holds no Uri under that
                // key, so a missing Uri stops the build here.
                requestedUri.getClass();
                String host = bundle.getString(x4.r_2.i.J);
                String playerPackageName = bundle.getString(x4.r_2.i.K);
                // A missing pid or uid becomes 0.
                int playerPid = bundle.getInt(x4.r_2.i.L, 0);
                int playerUid = bundle.getInt(x4.r_2.i.M, 0);
                String extractedAudioTag = bundle.getString(x4.r_2.i.N);
                String extractedVideoTag = bundle.getString(x4.r_2.i.O);

                x4.r_2.i.a_2 req = new x4.r_2.i.a_2();
                req.a = requestedUri;
                req.b = x4.u_2.k(host);
                req.c = playerPackageName;
                req.d = playerPid;
                req.e = playerUid;
                req.f = extractedAudioTag;
                req.g = extractedVideoTag;
                return new x4.r_2.i(req);
            case 1:
                return new f0_2((a5.c_2) o);
            case 2:
                return ((l5.w_2) o).F();
            case 3:
                return androidx.media3.session.b_2.a((Bundle) o);
            case 4:
                return ((x4.r_2) o).b(true);
            case 5:
                return ((x4.r_2) o).b(true);
        }
        return x4.r_2.a((Bundle) o);
    }

    // The extra arguments are not stored.
    public CallbackAdapter(int kind, x4.x_2.d_2 first, x4.x_2.d_2 second, b_2.a_2 info) {
        this.kind = kind;
    }
}

/*
 * Builds a media-session remote-user record from a package name, process id and user id, in that
 * order.
 */
package app.platform;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoHelpers {
    public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}

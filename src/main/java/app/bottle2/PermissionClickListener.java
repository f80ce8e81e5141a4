/*
 * Handles the button that turns on water notifications. It asks NotificationPermissionKt whether
 * the permission is available for the context and launcher, stores the enabled flag only if that
 * check passes, and then runs the callback.
 */
package app.bottle2;

import android.content.Context;
import android.view.View;

import app.util.NotificationPermissionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class PermissionClickListener implements View.OnClickListener {
    public final Function0 callback;

    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final Context context;

    public PermissionClickListener(Context context, androidx.activity.result.ActivityResultLauncher componentActivity, Function0 function0) {
        this.context = context;
        this.launcher = componentActivity;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        Context $context = this.context;

        androidx.activity.result.ActivityResultLauncher $notificationActivityLauncher = this.launcher;

        Function0 $callback = this.callback;

        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($notificationActivityLauncher, "$notificationActivityLauncher");
        Intrinsics.checkNotNullParameter($callback, "$callback");
        // The callback runs whether or not the flag was stored, so it cannot assume notifications
        // are now on.
        if (NotificationPermissionKt.hasNotificationPermissionFor($context, $notificationActivityLauncher)) {
            SharedPreferences analyticsTracker = PrefsStore.securePrefs;
            PrefsStore.setWaterNotificationEnabled(true);
        }
        $callback.invoke();
    }
}

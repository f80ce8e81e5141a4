package app.navigation.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quavelio.R;

import java.util.HashMap;

/**
 * Navigation to the notification permission screen that ends onboarding (and follows the tracker
 * and bottle pairing screens). Its one argument, isOnboarding, is put into {@link #arguments}
 * (also reachable as {@link #values}) before navigating; unset, the screen reads false.
 */
public final class ActionToNotificationScreen implements NavDirections {
    public final HashMap<String, Object> arguments = new HashMap<>();
    public final HashMap<String, Object> values = arguments;

    @Override
    public int getActionId() {
        return R.id.notificationScreenFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        Object isOnboarding = arguments.get("isOnboarding");
        if (isOnboarding instanceof Boolean) {
            bundle.putBoolean("isOnboarding", (Boolean) isOnboarding);
        }
        return bundle;
    }
}

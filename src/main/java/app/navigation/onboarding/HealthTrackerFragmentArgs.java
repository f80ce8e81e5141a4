package app.navigation.onboarding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the health tracker screen. {@link #getFromOnboarding()} is the showPairing flag put
 * by {@link ActionOnboardingInformationFragmentToHealthTrackerFragment}: true when the screen is
 * part of onboarding and bottle pairing follows it; false when the key is absent.
 */
public final class HealthTrackerFragmentArgs implements NavArgs {
    private final boolean fromOnboarding;

    private HealthTrackerFragmentArgs(boolean fromOnboarding) {
        this.fromOnboarding = fromOnboarding;
    }

    public static HealthTrackerFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(HealthTrackerFragmentArgs.class.getClassLoader());
        return new HealthTrackerFragmentArgs(bundle.getBoolean("showPairing", false));
    }

    public boolean getFromOnboarding() {
        return fromOnboarding;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showPairing", fromOnboarding);
        return bundle;
    }
}

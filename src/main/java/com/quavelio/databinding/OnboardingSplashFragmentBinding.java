package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Binding of onboarding_splash_fragment, the welcome shown for a few seconds after onboarding; only its root is used.
 */
public final class OnboardingSplashFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private OnboardingSplashFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingSplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingSplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_splash_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is the whole binding; it must be a FrameLayout.
     */
    @NonNull
    public static OnboardingSplashFragmentBinding bind(@NonNull View rootView) {
        return new OnboardingSplashFragmentBinding((FrameLayout) rootView);
    }

}

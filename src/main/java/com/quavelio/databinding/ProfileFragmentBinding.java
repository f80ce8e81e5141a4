/*
 * Binds the profile screen's root layout to typed fields. Both inflate methods inflate
 * profile_fragment and pass the root to bind. bind resolves the views in a fixed order. It finds
 * the three included layouts by id and hands each one to its own binding class's bind, then finds
 * the settings button and progress bar directly. The resulting object holds only these references
 * and the root.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import com.quavelio.databinding.ProfileHeaderLayoutBinding;
import com.quavelio.databinding.ProfileInfoLayoutBinding;
import com.quavelio.databinding.ProfileSummaryPanelBinding;

/**
 * Binding of profile_fragment: header, summary panel and sign-out (each an included layout), the settings
 * button and a progress bar.
 */
public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProfileHeaderLayoutBinding profileHeader;

    @NonNull
    public final ProfileSummaryPanelBinding summaryPanel;

    @NonNull
    public final ProfileInfoLayoutBinding profileInfo;

    @NonNull
    public final ImageButton btnSettings;

    @NonNull
    public final ProgressBar pbLoading;

    private ProfileFragmentBinding(@NonNull FrameLayout rootView, @NonNull ProfileHeaderLayoutBinding profileHeader, @NonNull ProfileSummaryPanelBinding summaryPanel, @NonNull ProfileInfoLayoutBinding profileInfo, @NonNull ImageButton btnSettings, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.profileHeader = profileHeader;
        this.summaryPanel = summaryPanel;
        this.profileInfo = profileInfo;
        this.btnSettings = btnSettings;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout's own root; with
        // true, LayoutInflater would return the parent. Passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the failing check hands the right id to missing.
        // For example, if btnSettings is absent, id holds R.id.btnSettings and the message names
        // that resource.
        int id = R.id.profileHeader;
        View profileHeaderView = ViewBindings.findChildViewById(rootView, id);
        if (profileHeaderView == null) {
            throw missing(rootView, id);
        }
        // The included header's root is bound by its own class. A child missing inside the header
        // therefore throws from ProfileHeaderLayoutBinding.bind before the summary panel is even
        // looked up.
        ProfileHeaderLayoutBinding profileHeader = ProfileHeaderLayoutBinding.bind(profileHeaderView);
        id = R.id.summaryPanel;
        View summaryPanelView = ViewBindings.findChildViewById(rootView, id);
        if (summaryPanelView == null) {
            throw missing(rootView, id);
        }
        ProfileSummaryPanelBinding summaryPanel = ProfileSummaryPanelBinding.bind(summaryPanelView);
        id = R.id.profileInfo;
        View profileInfoView = ViewBindings.findChildViewById(rootView, id);
        if (profileInfoView == null) {
            throw missing(rootView, id);
        }
        ProfileInfoLayoutBinding profileInfo = ProfileInfoLayoutBinding.bind(profileInfoView);
        id = R.id.btnSettings;
        ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
        if (btnSettings == null) {
            throw missing(rootView, id);
        }
        id = R.id.pbLoading;
        ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbLoading == null) {
            throw missing(rootView, id);
        }
        // The root is cast only after every lookup has succeeded, so a root of the wrong type
        // gives ClassCastException rather than the missing-view error.
        return new ProfileFragmentBinding((FrameLayout) rootView, profileHeader, summaryPanel, profileInfo, btnSettings, pbLoading);
    }

    /**
     * Returns the exception instead of throwing it, so call sites write throw missing(...) and the
     * compiler sees that branch end. getResourceName gives the id's package, type and entry name
     * for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

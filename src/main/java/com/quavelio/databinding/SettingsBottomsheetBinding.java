/*
 * Binds the settings bottom sheet to a LinearLayout root holding a title, a close image, five
 * SettingsOption rows and a version text. inflate builds the tree and passes it to bind. bind
 * checks each child id in turn, stops at the first absent one, and only then calls the private
 * constructor, so a binding is never built holding a null view. The root stays private and is
 * reached through getRoot.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import com.quavelio.ui.profile.view.SettingsOption;

/**
 * Binding of settings_bottomsheet: title, close button, one SettingsOption row per settings page, and the
 * app version.
 */
public final class SettingsBottomsheetBinding implements ViewBinding {
    /**
     * Private, unlike the child views; callers reach it through getRoot, which returns this
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView btClose;

    @NonNull
    public final SettingsOption lytNotifications;

    @NonNull
    public final SettingsOption lytSwb;

    @NonNull
    public final SettingsOption lytHealth;

    @NonNull
    public final SettingsOption lytPrivacy;

    @NonNull
    public final SettingsOption lytHelp;

    @NonNull
    public final TextView version;

    /**
     * Private, so instances come only from bind, after each view has passed its null check.
     */
    private SettingsBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView btClose, @NonNull SettingsOption lytNotifications, @NonNull SettingsOption lytSwb, @NonNull SettingsOption lytHealth, @NonNull SettingsOption lytPrivacy, @NonNull SettingsOption lytHelp, @NonNull TextView version) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btClose = btClose;
        this.lytNotifications = lytNotifications;
        this.lytSwb = lytSwb;
        this.lytHealth = lytHealth;
        this.lytPrivacy = lytPrivacy;
        this.lytHelp = lytHelp;
        this.version = version;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static SettingsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static SettingsBottomsheetBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the throw beside it names the id just
        // searched.
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.btClose;
        ImageView btClose = ViewBindings.findChildViewById(rootView, id);
        if (btClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.lytNotifications;
        SettingsOption lytNotifications = ViewBindings.findChildViewById(rootView, id);
        if (lytNotifications == null) {
            throw missing(rootView, id);
        }
        id = R.id.lytSwb;
        SettingsOption lytSwb = ViewBindings.findChildViewById(rootView, id);
        if (lytSwb == null) {
            throw missing(rootView, id);
        }
        id = R.id.lytHealth;
        SettingsOption lytHealth = ViewBindings.findChildViewById(rootView, id);
        if (lytHealth == null) {
            throw missing(rootView, id);
        }
        id = R.id.lytPrivacy;
        SettingsOption lytPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (lytPrivacy == null) {
            throw missing(rootView, id);
        }
        id = R.id.lytHelp;
        SettingsOption lytHelp = ViewBindings.findChildViewById(rootView, id);
        if (lytHelp == null) {
            throw missing(rootView, id);
        }
        id = R.id.version;
        TextView version = ViewBindings.findChildViewById(rootView, id);
        if (version == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout. All eight
        // children have been checked by this point.
        return new SettingsBottomsheetBinding((LinearLayout) rootView, tvTitle, btClose, lytNotifications, lytSwb, lytHealth, lytPrivacy, lytHelp, version);
    }

    /**
     * Returns the exception instead of throwing it, so each check reads as throw missing(...) and
     * the compiler sees that the branch ends there. The message carries the resource name of the
     * missing id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

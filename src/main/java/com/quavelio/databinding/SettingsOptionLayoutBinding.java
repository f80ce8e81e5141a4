package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Binding of settings_option_layout, a merge layout inflated into a SettingsOption row: icon, title and arrow.
 * The root is the SettingsOption that hosts the merged views.
 */
public final class SettingsOptionLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView settingsTv;

    @NonNull
    public final ImageView arrow;

    private SettingsOptionLayoutBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView settingsTv, @NonNull ImageView arrow) {
        this.rootView = rootView;
        this.icon = icon;
        this.settingsTv = settingsTv;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A merge layout: its views are added to parent, which becomes the root.
     */
    @NonNull
    public static SettingsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.settings_option_layout, parent);
        return bind(parent);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static SettingsOptionLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }
        id = R.id.settingsTv;
        TextView settingsTv = ViewBindings.findChildViewById(rootView, id);
        if (settingsTv == null) {
            throw missing(rootView, id);
        }
        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            throw missing(rootView, id);
        }
        return new SettingsOptionLayoutBinding((View) rootView, icon, settingsTv, arrow);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

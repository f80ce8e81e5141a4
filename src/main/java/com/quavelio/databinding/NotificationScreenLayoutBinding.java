/*
 * Gives access to the views of the notification permission screen: a ring image, a title, a
 * progress bar, the allow button and the skip text. bind is the only way to build it, because the
 * constructor is private. bind finds each child in a fixed order and throws as soon as one is
 * missing. inflate builds the layout and passes its root to bind.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Binding of notification_screen_layout: the bell, the title, the allow button, the skip/keep-off link and a
 * progress bar. bell is the same view as notifRing.
 */
public final class NotificationScreenLayoutBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView notifRing;

    @NonNull
    public final TextView NotificationTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button allowBtn;

    @NonNull
    public final TextView skipText;

    /** Same view as notifRing. */
    @NonNull
    public final ImageView bell;

    /**
     * Private, so every instance comes from bind and holds views that passed its null checks.
     */
    private NotificationScreenLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView notifRing, @NonNull TextView NotificationTitle, @NonNull ProgressBar progressBar, @NonNull Button allowBtn, @NonNull TextView skipText) {
        this.rootView = rootView;
        this.notifRing = notifRing;
        this.NotificationTitle = NotificationTitle;
        this.progressBar = progressBar;
        this.allowBtn = allowBtn;
        this.skipText = skipText;
        // bell takes notifRing's reference, so the two fields are one object and bell never needs
        // a lookup of its own.
        this.bell = notifRing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root, which bind needs.
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.notification_screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static NotificationScreenLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the same variable always holds the id just
        // searched and names it in the exception.
        int id = R.id.notifRing;
        // Returns null when no child has this id; the generic return type lets the result land in
        // ImageView without a cast.
        ImageView notifRing = ViewBindings.findChildViewById(rootView, id);
        if (notifRing == null) {
            throw missing(rootView, id);
        }
        id = R.id.NotificationTitle;
        TextView NotificationTitle = ViewBindings.findChildViewById(rootView, id);
        if (NotificationTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.allowBtn;
        Button allowBtn = ViewBindings.findChildViewById(rootView, id);
        if (allowBtn == null) {
            throw missing(rootView, id);
        }
        id = R.id.skipText;
        TextView skipText = ViewBindings.findChildViewById(rootView, id);
        if (skipText == null) {
            throw missing(rootView, id);
        }
        // Every child is known to be non-null here; only the root cast can still fail, with a
        // ClassCastException if the view is not a LinearLayout.
        return new NotificationScreenLayoutBinding((LinearLayout) rootView, notifRing, NotificationTitle, progressBar, allowBtn, skipText);
    }

    /**
     * Builds the exception but does not throw it; callers throw the result. The message names the
     * id's resource, which getResourceName looks up through the view's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

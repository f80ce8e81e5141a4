/*
 * Binds the header part of the profile screen. ProfileFragmentBinding.bind reaches it by passing
 * in the included header's root, while inflate builds the header on its own. bind looks up six
 * children of the FrameLayout root one after another and stops at the first absent one. The
 * private constructor stores them, and no further lookups happen after construction.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import com.quavelio.ui.components.ShapeComponent;
import com.quavelio.ui.components.particleView.ParticleView;

/**
 * Binding of profile_header_layout, the profile screen's header: animated shapes and particles behind the
 * user's picture and nickname, with buttons to edit each.
 */
public final class ProfileHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeComponent shapeComponent;

    @NonNull
    public final ParticleView particleViewProfile;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final ImageView ivEditUserImage;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final ImageView ivEditNickname;

    private ProfileHeaderLayoutBinding(@NonNull FrameLayout rootView, @NonNull ShapeComponent shapeComponent, @NonNull ParticleView particleViewProfile, @NonNull ImageView ivUser, @NonNull ImageView ivEditUserImage, @NonNull TextView tvNickname, @NonNull ImageView ivEditNickname) {
        this.rootView = rootView;
        this.shapeComponent = shapeComponent;
        this.particleViewProfile = particleViewProfile;
        this.ivUser = ivUser;
        this.ivEditUserImage = ivEditUserImage;
        this.tvNickname = tvNickname;
        this.ivEditNickname = ivEditNickname;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the header's root and not the
        // parent. A parent passed in still shapes the root's layout params, and attaching needs
        // that parent to be non-null.
        View root = inflater.inflate(R.layout.profile_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ProfileHeaderLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in field order with one reused id variable, so each call reports at most one
        // missing view: the first absent in this order.
        int id = R.id.shapeComponent;
        // findChildViewById takes its return type from the assignment. A view with this id but
        // another class therefore fails here with ClassCastException, not with the missing-view
        // message.
        ShapeComponent shapeComponent = ViewBindings.findChildViewById(rootView, id);
        if (shapeComponent == null) {
            throw missing(rootView, id);
        }
        id = R.id.particleViewProfile;
        ParticleView particleViewProfile = ViewBindings.findChildViewById(rootView, id);
        if (particleViewProfile == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivUser;
        ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
        if (ivUser == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivEditUserImage;
        ImageView ivEditUserImage = ViewBindings.findChildViewById(rootView, id);
        if (ivEditUserImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvNickname;
        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
        if (tvNickname == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivEditNickname;
        ImageView ivEditNickname = ViewBindings.findChildViewById(rootView, id);
        if (ivEditNickname == null) {
            throw missing(rootView, id);
        }
        // The FrameLayout cast comes last, so missing children are reported before a wrong root
        // type is.
        return new ProfileHeaderLayoutBinding((FrameLayout) rootView, shapeComponent, particleViewProfile, ivUser, ivEditUserImage, tvNickname, ivEditNickname);
    }

    /**
     * Returned rather than thrown, so each check reads throw missing(...) and the compiler knows
     * the branch ends.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

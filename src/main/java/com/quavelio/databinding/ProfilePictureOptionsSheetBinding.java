/*
 * Binds the profile picture options sheet. inflate builds the layout, and bind fetches four
 * children through the shared find helper, casting each at the call site, then calls the public
 * constructor. The root can be reached three ways: through rootView, through root, or through
 * getRoot.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.profile_picture_options_sheet: close, choose and delete buttons and the title.
 */
public final class ProfilePictureOptionsSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView btnClose;
    public final Button choosePhotoButton;
    public final Button deletePhotoButton;
    public final TextView tvTitle;
    /**
     * The constructor sets this to the same object as rootView, so both fields and getRoot yield
     * one view.
     */
    public final ConstraintLayout root;

    public ProfilePictureOptionsSheetBinding(ConstraintLayout rootView, AppCompatImageView btnClose, Button choosePhotoButton, Button deletePhotoButton, TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.choosePhotoButton = choosePhotoButton;
        this.deletePhotoButton = deletePhotoButton;
        this.tvTitle = tvTitle;
        this.root = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfilePictureOptionsSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfilePictureOptionsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the sheet's root; attaching with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.profile_picture_options_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfilePictureOptionsSheetBinding bind(View view) {
        // Arguments are evaluated left to right, so btnClose is checked first and tvTitle last. A
        // found view of another class fails at its cast with ClassCastException.
        return new ProfilePictureOptionsSheetBinding((ConstraintLayout) view,
                (AppCompatImageView) find(view, R.id.btnClose),
                (Button) find(view, R.id.choosePhotoButton),
                (Button) find(view, R.id.deletePhotoButton),
                (TextView) find(view, R.id.tvTitle));
    }

    /**
     * Returns a plain View so that one helper serves every type. When no descendant has the id, it
     * throws NullPointerException carrying the id's resource name.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

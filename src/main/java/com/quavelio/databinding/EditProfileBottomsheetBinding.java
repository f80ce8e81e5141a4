/*
 * Holds the views of the edit-profile sheet, built positionally by bind from the inflated or
 * supplied root. Each inflate overload ends in bind, which looks up every child by id through find
 * and casts it to the matching constructor parameter type. A missing id throws a
 * NullPointerException that carries its resource name. rootLayout is never looked up on its own
 * because it is the root itself.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.edit_profile_bottomsheet: title, close, the value field with its unit choice, the validation
 * message, save and cancel; rootLayout is the root.
 */
public final class EditProfileBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btCancel;
    public final ImageView btClose;
    public final Button btSave;
    public final EditText etNewValue;
    public final RadioGroup rbOptions;
    public final RadioButton rbUnit;
    public final TextView tvTitle;
    public final TextView tvValidationError;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional: btCancel and btSave are both Button, and tvTitle and
     * tvValidationError are both TextView, so swapping either pair still compiles but binds the
     * wrong view.
     */
    public EditProfileBottomsheetBinding(ConstraintLayout rootView, Button btCancel, ImageView btClose, Button btSave, EditText etNewValue, RadioGroup rbOptions, RadioButton rbUnit, TextView tvTitle, TextView tvValidationError) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btClose = btClose;
        this.btSave = btSave;
        this.etNewValue = etNewValue;
        this.rbOptions = rbOptions;
        this.rbUnit = rbUnit;
        this.tvTitle = tvTitle;
        this.tvValidationError = tvValidationError;
        // rootLayout and rootView refer to the same ConstraintLayout object.
        this.rootLayout = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditProfileBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout root is returned rather than parent because attachToRoot is false; when
     * attachToParent is true it is added afterwards, which needs a non-null parent.
     */
    public static EditProfileBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_profile_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditProfileBottomsheetBinding bind(View view) {
        // Java evaluates arguments left to right, so find runs in the listed order and the first
        // missing id is the one reported; a found view of another class fails its cast with
        // ClassCastException.
        return new EditProfileBottomsheetBinding((ConstraintLayout) view,
                (Button) find(view, R.id.btCancel),
                (ImageView) find(view, R.id.btClose),
                (Button) find(view, R.id.btSave),
                (EditText) find(view, R.id.etNewValue),
                (RadioGroup) find(view, R.id.rbOptions),
                (RadioButton) find(view, R.id.rbUnit),
                (TextView) find(view, R.id.tvTitle),
                (TextView) find(view, R.id.tvValidationError));
    }

    /**
     * Returns the match as a plain View and leaves the cast to the caller; getResourceName turns
     * the numeric id into a readable name for the message.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

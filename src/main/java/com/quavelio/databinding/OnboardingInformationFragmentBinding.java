/*
 * Holds typed references to the views of the onboarding information layout so a fragment can reach
 * them without looking each one up itself. A caller either uses one of the two inflate overloads,
 * which both end in bind, or calls bind on a view it already has. bind finds each required child
 * under the root and throws at the first one that is absent. Otherwise it hands all seven views to
 * the private constructor, which also stores four of them a second time in the alias fields.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;

/**
 * Binding of onboarding_information_fragment: gender choice, date of birth, done button, progress and sign-out.
 * The onboarding observers name some views differently, so genderRadioGroup, maleRadioButton, submitButton and
 * dateOfBirthText are the same views as rgGender, rbMale, rbDone and etDob.
 */
public final class OnboardingInformationFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the given root to NestedScrollView, so
     * a layout whose root is another type fails at that cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RadioGroup rgGender;

    @NonNull
    public final RadioButton rbMale;

    @NonNull
    public final RadioButton rbFemale;

    @NonNull
    public final EditText etDob;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RoundedButton rbDone;

    @NonNull
    public final Button btnSignOut;

    /** Same view as rgGender. */
    @NonNull
    public final RadioGroup genderRadioGroup;

    /** Same view as rbMale. */
    @NonNull
    public final RadioButton maleRadioButton;

    /** Same view as rbDone. */
    @NonNull
    public final RoundedButton submitButton;

    /** Same view as etDob. */
    @NonNull
    public final EditText dateOfBirthText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The last four assignments store the same objects, not copies of the views, so a
     * listener or text set through an alias is also seen through the original field.
     */
    private OnboardingInformationFragmentBinding(@NonNull NestedScrollView rootView, @NonNull RadioGroup rgGender, @NonNull RadioButton rbMale, @NonNull RadioButton rbFemale, @NonNull EditText etDob, @NonNull ProgressBar progressBar, @NonNull RoundedButton rbDone, @NonNull Button btnSignOut) {
        this.rootView = rootView;
        this.rgGender = rgGender;
        this.rbMale = rbMale;
        this.rbFemale = rbFemale;
        this.etDob = etDob;
        this.progressBar = progressBar;
        this.rbDone = rbDone;
        this.btnSignOut = btnSignOut;
        this.genderRadioGroup = rgGender;
        this.maleRadioButton = rbMale;
        this.submitButton = rbDone;
        this.dateOfBirthText = etDob;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingInformationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here and is handled by hand below, so bind
        // receives the inflated root itself rather than the parent that inflate returns when it
        // attaches. When attachToParent is true, parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.onboarding_information_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static OnboardingInformationFragmentBinding bind(@NonNull View rootView) {
        // id is reused for every lookup so that, when a check fails, it still holds the id just
        // tried. For example, if rgGender and rbMale are found but rbFemale is not, the message
        // names rbFemale's resource.
        int id = R.id.rgGender;
        RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
        if (rgGender == null) {
            throw missing(rootView, id);
        }
        id = R.id.rbMale;
        RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
        if (rbMale == null) {
            throw missing(rootView, id);
        }
        id = R.id.rbFemale;
        RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
        if (rbFemale == null) {
            throw missing(rootView, id);
        }
        id = R.id.etDob;
        EditText etDob = ViewBindings.findChildViewById(rootView, id);
        if (etDob == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.rbDone;
        RoundedButton rbDone = ViewBindings.findChildViewById(rootView, id);
        if (rbDone == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSignOut;
        Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
        if (btnSignOut == null) {
            throw missing(rootView, id);
        }
        // The root is cast only after all seven children were found. A missing child is therefore
        // reported before a root of the wrong type, which would throw ClassCastException here.
        return new OnboardingInformationFragmentBinding((NestedScrollView) rootView, rgGender, rbMale, rbFemale, etDob, progressBar, rbDone, btnSignOut);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name for the message. The
        // exception is returned rather than thrown, so each caller writes throw and the compiler
        // sees that branch end.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

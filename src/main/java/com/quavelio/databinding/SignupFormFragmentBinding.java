/*
 * Binds the sign-up form screen. inflate builds the FrameLayout tree, bind locates twelve child
 * views by id through RequiredViews, and the public constructor stores them. Four of those views
 * are stored twice, under their layout id and under the name the form code uses, so both names
 * always refer to one object. Lookups happen once; afterwards callers only read fields.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.quavelio.R;

/**
 * Views of R.layout.signup_form_fragment (first and last name, phone with country code picker,
 * country drop-down, next button). Aliases used by the form code: etPhoneNumber is etPhone,
 * countryPicker is ccpPhone, countryDropdown is spinnerCountry and submitButtonView is rbNext.
 */
public final class SignupFormFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton btnBack;
    public final EditText etFirstName;
    public final EditText etLastName;
    public final LinearLayout layoutPhone;
    /**
     * CountryCodePicker comes from the com.hbb20 library. The layout must declare that class at id
     * ccpPhone, or bind throws ClassCastException where the generic result is passed to the
     * constructor.
     */
    public final CountryCodePicker ccpPhone;
    /**
     * Alias of ccpPhone.
     */
    public final CountryCodePicker countryPicker;
    public final EditText etPhone;
    /**
     * Alias of etPhone; there is only one phone input.
     */
    public final EditText etPhoneNumber;
    public final TextView phoneNumberValidation;
    public final LinearLayout countryForm;
    public final TextView tvCountry;
    public final AutoCompleteTextView spinnerCountry;
    /**
     * Alias of spinnerCountry. Like the original, it is an AutoCompleteTextView, not a Spinner.
     */
    public final AutoCompleteTextView countryDropdown;
    public final ImageView ivArrow;
    public final Button rbNext;
    /**
     * Alias of rbNext.
     */
    public final Button submitButtonView;

    /**
     * Public, so a caller may build a binding from views it found itself. The aliases are still
     * derived from the matching parameters, so they cannot diverge from their originals.
     */
    public SignupFormFragmentBinding(FrameLayout rootView,
            ImageButton btnBack,
            EditText etFirstName,
            EditText etLastName,
            LinearLayout layoutPhone,
            CountryCodePicker ccpPhone,
            EditText etPhone,
            TextView phoneNumberValidation,
            LinearLayout countryForm,
            TextView tvCountry,
            AutoCompleteTextView spinnerCountry,
            ImageView ivArrow,
            Button rbNext) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.layoutPhone = layoutPhone;
        this.ccpPhone = ccpPhone;
        this.countryPicker = ccpPhone;
        this.etPhone = etPhone;
        this.etPhoneNumber = etPhone;
        this.phoneNumberValidation = phoneNumberValidation;
        this.countryForm = countryForm;
        this.tvCountry = tvCountry;
        this.spinnerCountry = spinnerCountry;
        this.countryDropdown = spinnerCountry;
        this.ivArrow = ivArrow;
        this.rbNext = rbNext;
        this.submitButtonView = rbNext;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SignupFormFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only lends layout parameters, then attaches if asked. In that
     * case parent must be non-null, or addView throws NullPointerException.
     */
    public static SignupFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signup_form_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments are evaluated left to right, so lookups run in this order and the first absent id
     * is the one reported.
     */
    public static SignupFormFragmentBinding bind(View view) {
        return new SignupFormFragmentBinding((FrameLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.btnBack),
                RequiredViews.<EditText>find(view, R.id.etFirstName),
                RequiredViews.<EditText>find(view, R.id.etLastName),
                RequiredViews.<LinearLayout>find(view, R.id.layoutPhone),
                RequiredViews.<CountryCodePicker>find(view, R.id.ccpPhone),
                RequiredViews.<EditText>find(view, R.id.etPhone),
                RequiredViews.<TextView>find(view, R.id.phoneNumberValidation),
                RequiredViews.<LinearLayout>find(view, R.id.countryForm),
                RequiredViews.<TextView>find(view, R.id.tvCountry),
                RequiredViews.<AutoCompleteTextView>find(view, R.id.spinnerCountry),
                RequiredViews.<ImageView>find(view, R.id.ivArrow),
                RequiredViews.<Button>find(view, R.id.rbNext));
    }
}

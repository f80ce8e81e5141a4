/*
 * Binds the redeem bottom sheet, whose root is a NestedScrollView. Both inflate methods inflate
 * redeem_bottom_sheet and call bind. bind casts the root and fetches seven children by id through
 * RequiredViews.find, then passes them to the public constructor, which stores them unchanged.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;


import com.quavelio.R;

/**
 * Views of R.layout.redeem_bottom_sheet: the redeemed reward's image, instructions and code, with a got-it button.
 */
public final class RedeemBottomSheetBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final AppCompatImageView ivImage;
    public final TextView tvMain;
    public final TextView tvDescription;
    public final TextView tvCodeTitle;
    /**
     * The card and its text, tvCode, are looked up separately from the root, so each has its own
     * field.
     */
    public final CardView cvCode;
    public final TextView tvCode;
    public final Button btnGotIt;

    public RedeemBottomSheetBinding(NestedScrollView rootView,
            AppCompatImageView ivImage,
            TextView tvMain,
            TextView tvDescription,
            TextView tvCodeTitle,
            CardView cvCode,
            TextView tvCode,
            Button btnGotIt) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvMain = tvMain;
        this.tvDescription = tvDescription;
        this.tvCodeTitle = tvCodeTitle;
        this.cvCode = cvCode;
        this.tvCode = tvCode;
        this.btnGotIt = btnGotIt;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static RedeemBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind gets the sheet's root; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.redeem_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemBottomSheetBinding bind(View view) {
        // Arguments are evaluated left to right: the NestedScrollView cast comes first, then the
        // children from ivImage to btnGotIt in the order listed.
        return new RedeemBottomSheetBinding((NestedScrollView) view,
                RequiredViews.<AppCompatImageView>find(view, R.id.ivImage),
                RequiredViews.<TextView>find(view, R.id.tvMain),
                RequiredViews.<TextView>find(view, R.id.tvDescription),
                RequiredViews.<TextView>find(view, R.id.tvCodeTitle),
                RequiredViews.<CardView>find(view, R.id.cvCode),
                RequiredViews.<TextView>find(view, R.id.tvCode),
                RequiredViews.<Button>find(view, R.id.btnGotIt));
    }
}

/*
 * Binds one redeemed-reward row, a LinearLayout with fifteen child views. Both inflate methods
 * inflate redeemed_item_layout and pass the root to bind. bind casts the root, fetches each child
 * by id through RequiredViews.find, and hands all sixteen views to the public constructor. The
 * constructor stores them and does nothing else. The binding keeps no other state, so a caller can
 * re-fill the same fields each time a row is reused.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.quavelio.ui.components.ActivityIndicatorButton;

import androidx.viewbinding.ViewBinding;


import com.quavelio.R;

/**
 * Views of R.layout.redeemed_item_layout: a reward the user redeemed (image or merchant logo, name, store, description, dates, code buttons).
 */
public final class RedeemedItemLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivReward;
    /**
     * The card and the merchantImage inside it get separate fields, and each is found from the
     * row's root by its own id.
     */
    public final CardView merchantImageCard;
    public final AppCompatImageView merchantImage;
    public final AppCompatImageView ivOverlay;
    public final TextView tvName;
    public final TextView tvStoreName;
    public final TextView tvDescription;
    public final TextView knowMore;
    public final TextView tvPointsNeeded;
    public final AppCompatImageView currencyIconRedeemed;
    public final TextView expirationDate;
    public final TextView redemptionDate;
    /**
     * buttonsLayout and the two buttons below it are each looked up from the row's root rather
     * than from buttonsLayout.
     */
    public final LinearLayout buttonsLayout;
    public final Button btnViewDetails;
    /**
     * Typed as the app's own ActivityIndicatorButton, so the lookup for useBtn must find a view of
     * that class.
     */
    public final ActivityIndicatorButton useBtn;

    public RedeemedItemLayoutBinding(LinearLayout rootView,
            AppCompatImageView ivReward,
            CardView merchantImageCard,
            AppCompatImageView merchantImage,
            AppCompatImageView ivOverlay,
            TextView tvName,
            TextView tvStoreName,
            TextView tvDescription,
            TextView knowMore,
            TextView tvPointsNeeded,
            AppCompatImageView currencyIconRedeemed,
            TextView expirationDate,
            TextView redemptionDate,
            LinearLayout buttonsLayout,
            Button btnViewDetails,
            ActivityIndicatorButton useBtn) {
        this.rootView = rootView;
        this.ivReward = ivReward;
        this.merchantImageCard = merchantImageCard;
        this.merchantImage = merchantImage;
        this.ivOverlay = ivOverlay;
        this.tvName = tvName;
        this.tvStoreName = tvStoreName;
        this.tvDescription = tvDescription;
        this.knowMore = knowMore;
        this.tvPointsNeeded = tvPointsNeeded;
        this.currencyIconRedeemed = currencyIconRedeemed;
        this.expirationDate = expirationDate;
        this.redemptionDate = redemptionDate;
        this.buttonsLayout = buttonsLayout;
        this.btnViewDetails = btnViewDetails;
        this.useBtn = useBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RedeemedItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemedItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the row's root rather than the parent. A
        // parent passed in still gives the row its layout params, and attaching requires that
        // parent to be non-null.
        View root = inflater.inflate(R.layout.redeemed_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemedItemLayoutBinding bind(View view) {
        // Java evaluates these arguments left to right. The root is cast to LinearLayout before
        // any lookup, and the children are then fetched in constructor order, from ivReward to
        // useBtn.
        return new RedeemedItemLayoutBinding((LinearLayout) view,
                RequiredViews.<AppCompatImageView>find(view, R.id.ivReward),
                RequiredViews.<CardView>find(view, R.id.merchantImageCard),
                RequiredViews.<AppCompatImageView>find(view, R.id.merchantImage),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivOverlay),
                RequiredViews.<TextView>find(view, R.id.tvName),
                RequiredViews.<TextView>find(view, R.id.tvStoreName),
                RequiredViews.<TextView>find(view, R.id.tvDescription),
                RequiredViews.<TextView>find(view, R.id.knowMore),
                RequiredViews.<TextView>find(view, R.id.tvPointsNeeded),
                RequiredViews.<AppCompatImageView>find(view, R.id.currencyIconRedeemed),
                RequiredViews.<TextView>find(view, R.id.expirationDate),
                RequiredViews.<TextView>find(view, R.id.redemptionDate),
                RequiredViews.<LinearLayout>find(view, R.id.buttonsLayout),
                RequiredViews.<Button>find(view, R.id.btnViewDetails),
                RequiredViews.<ActivityIndicatorButton>find(view, R.id.useBtn));
    }
}

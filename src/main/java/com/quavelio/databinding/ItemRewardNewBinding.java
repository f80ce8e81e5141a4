/*
 * Gives direct access to the views of one reward card so callers can fill in the reward's picture,
 * texts, points and redeem controls. Every path goes through bind. Either inflate builds the
 * layout and hands its root to bind, or bind is called on a view already inflated from this
 * layout. bind casts that view to the FrameLayout root, looks up each child by id through
 * RequiredViews.find and passes them to the constructor in field order. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;


import com.quavelio.R;

/**
 * Views of R.layout.item_reward_new: a reward card of the marketplace list (image, name, store, description, know-more link, points and the redeem button).
 */
public final class ItemRewardNewBinding implements ViewBinding {
    /**
     * The layout's root, also returned by getRoot; bind takes it as the view it is given, so that
     * view must be a FrameLayout.
     */
    public final FrameLayout rootView;
    public final CardView cardMain;
    public final AppCompatImageView ivReward;
    public final AppCompatImageView ivOverlay;
    public final TextView tvName;
    public final TextView tvStoreName;
    public final TextView tvDescription;
    public final TextView knowMore;
    public final TextView tvPointsNeeded;
    public final AppCompatImageView currencyIconRedeemed;
    public final Button btnViewDetails;
    public final LinearLayout redeemLayout;
    public final AppCompatImageView currencyIcon;
    public final TextView redeemPts;

    /**
     * Stores each view exactly as given. Argument order must match the order bind passes them in,
     * because many arguments share a type (five TextViews, three AppCompatImageViews). A swap
     * would still compile but would hand a caller the wrong view.
     */
    public ItemRewardNewBinding(FrameLayout rootView,
            CardView cardMain,
            AppCompatImageView ivReward,
            AppCompatImageView ivOverlay,
            TextView tvName,
            TextView tvStoreName,
            TextView tvDescription,
            TextView knowMore,
            TextView tvPointsNeeded,
            AppCompatImageView currencyIconRedeemed,
            Button btnViewDetails,
            LinearLayout redeemLayout,
            AppCompatImageView currencyIcon,
            TextView redeemPts) {
        this.rootView = rootView;
        this.cardMain = cardMain;
        this.ivReward = ivReward;
        this.ivOverlay = ivOverlay;
        this.tvName = tvName;
        this.tvStoreName = tvStoreName;
        this.tvDescription = tvDescription;
        this.knowMore = knowMore;
        this.tvPointsNeeded = tvPointsNeeded;
        this.currencyIconRedeemed = currencyIconRedeemed;
        this.btnViewDetails = btnViewDetails;
        this.redeemLayout = redeemLayout;
        this.currencyIcon = currencyIcon;
        this.redeemPts = redeemPts;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing.
     */
    public static ItemRewardNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRewardNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
        // rather than parent; parent still supplies layout params. Attaching is done by hand
        // afterwards, and attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_reward_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRewardNewBinding bind(View view) {
        // A view whose class is not FrameLayout fails this cast with a ClassCastException before
        // any child is looked up.
        return new ItemRewardNewBinding((FrameLayout) view,
                RequiredViews.<CardView>find(view, R.id.cardMain),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivReward),
                RequiredViews.<AppCompatImageView>find(view, R.id.ivOverlay),
                RequiredViews.<TextView>find(view, R.id.tvName),
                RequiredViews.<TextView>find(view, R.id.tvStoreName),
                RequiredViews.<TextView>find(view, R.id.tvDescription),
                RequiredViews.<TextView>find(view, R.id.knowMore),
                RequiredViews.<TextView>find(view, R.id.tvPointsNeeded),
                RequiredViews.<AppCompatImageView>find(view, R.id.currencyIconRedeemed),
                RequiredViews.<Button>find(view, R.id.btnViewDetails),
                RequiredViews.<LinearLayout>find(view, R.id.redeemLayout),
                RequiredViews.<AppCompatImageView>find(view, R.id.currencyIcon),
                RequiredViews.<TextView>find(view, R.id.redeemPts));
    }
}

/*
 * Gives access to the views of a mega reward card shown before its release: the image, title,
 * release day, and a points row with a currency icon and the points text. Unlike the other
 * bindings here, the root is a CardView. inflate builds the card and passes its root to bind, or
 * bind wraps a view that is already inflated. bind casts the view to CardView and looks up the six
 * children by id.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;


import com.quavelio.R;

/**
 * Views of R.layout.mega_coming_reward: a mega reward that is not released yet (image, title, points, release day).
 */
public final class MegaComingRewardBinding implements ViewBinding {
    /**
     * The card itself; getRoot returns it, and bind requires the given view to be a CardView.
     */
    public final CardView rootView;
    public final AppCompatImageView megaImage;
    public final TextView megaTitle;
    public final TextView day;
    public final LinearLayout pointsRow;
    public final AppCompatImageView currencyIcon;
    public final TextView megaPts;

    /**
     * Stores the six children in lookup order. The three TextViews (megaTitle, day, megaPts) must
     * not be swapped, since the compiler cannot catch it.
     */
    public MegaComingRewardBinding(CardView rootView,
            AppCompatImageView megaImage,
            TextView megaTitle,
            TextView day,
            LinearLayout pointsRow,
            AppCompatImageView currencyIcon,
            TextView megaPts) {
        this.rootView = rootView;
        this.megaImage = megaImage;
        this.megaTitle = megaTitle;
        this.day = day;
        this.pointsRow = pointsRow;
        this.currencyIcon = currencyIcon;
        this.megaPts = megaPts;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static MegaComingRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MegaComingRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the CardView and not the parent. Passing
        // attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.mega_coming_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MegaComingRewardBinding bind(View view) {
        // A root that is not a CardView throws a ClassCastException here, before any child lookup.
        return new MegaComingRewardBinding((CardView) view,
                RequiredViews.<AppCompatImageView>find(view, R.id.megaImage),
                RequiredViews.<TextView>find(view, R.id.megaTitle),
                RequiredViews.<TextView>find(view, R.id.day),
                RequiredViews.<LinearLayout>find(view, R.id.pointsRow),
                RequiredViews.<AppCompatImageView>find(view, R.id.currencyIcon),
                RequiredViews.<TextView>find(view, R.id.megaPts));
    }
}

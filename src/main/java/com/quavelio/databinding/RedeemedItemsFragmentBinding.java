/*
 * Binds the redeemed-items screen. Both inflate methods inflate redeemed_items_fragment and call
 * bind. bind casts the root to LinearLayout, fetches the children by id through
 * RequiredViews.find, and binds the two pill layouts through RedeemedPillBinding.bind. The two
 * getters return the same objects as the redeemedItems and etSearch fields.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavelio.R;

/**
 * Views of R.layout.redeemed_items_fragment: back button, search field, used / unused pills and
 * the list of redeemed rewards with its empty label.
 */
public final class RedeemedItemsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final EditText etSearch;
    public final LinearLayout filtersLayout;
    /**
     * used and unused come from two different ids, so each pill gets its own RedeemedPillBinding.
     */
    public final RedeemedPillBinding used;
    public final RedeemedPillBinding unused;
    public final RecyclerView redeemedItems;
    public final TextView tvNoItems;

    public RedeemedItemsFragmentBinding(LinearLayout rootView, ImageButton backButton, EditText etSearch,
            LinearLayout filtersLayout, RedeemedPillBinding used, RedeemedPillBinding unused,
            RecyclerView redeemedItems, TextView tvNoItems) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.etSearch = etSearch;
        this.filtersLayout = filtersLayout;
        this.used = used;
        this.unused = unused;
        this.redeemedItems = redeemedItems;
        this.tvNoItems = tvNoItems;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The list, under the name the filter handlers use. */
    public RecyclerView getRewardsList() {
        return redeemedItems;
    }

    /** The search field, under the name the filter handlers use. */
    public EditText getSearchInput() {
        return etSearch;
    }

    public static RedeemedItemsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemedItemsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the screen's root and not the parent; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.redeemed_items_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemedItemsFragmentBinding bind(View view) {
        // The pill lookups carry no explicit type argument, and Java infers it from
        // RedeemedPillBinding.bind's parameter. All arguments are evaluated left to right,
        // starting with the root cast.
        return new RedeemedItemsFragmentBinding((LinearLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.backButton),
                RequiredViews.<EditText>find(view, R.id.etSearch),
                RequiredViews.<LinearLayout>find(view, R.id.filtersLayout),
                RedeemedPillBinding.bind(RequiredViews.find(view, R.id.used)),
                RedeemedPillBinding.bind(RequiredViews.find(view, R.id.unused)),
                RequiredViews.<RecyclerView>find(view, R.id.redeemedItems),
                RequiredViews.<TextView>find(view, R.id.tvNoItems));
    }
}

/*
 * Gives typed access to a filter chip's views: inflate creates the chip, and bind casts its root
 * to CardView and passes the icon and the label, looked up by their layout ids, to the
 * constructor.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.activity_tab_filter, one filter chip: the card (container), its icon and its label.
 */
public final class ActivityTabFilterBinding implements ViewBinding {
    public final CardView rootView;
    public final CardView container;
    public final ImageView icon;
    public final TextView label;

    public ActivityTabFilterBinding(CardView rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        // container is the root under a second name, so styling the card through either field
        // changes the same view.
        this.container = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ActivityTabFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTabFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tab_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTabFilterBinding bind(View view) {
        // The layout ids differ from the field names: R.id.ivIcon fills icon and R.id.tvTitle
        // fills label. A root that is not a CardView throws ClassCastException here.
        return new ActivityTabFilterBinding((CardView) view, RequiredViews.<ImageView>find(view, R.id.ivIcon), RequiredViews.<TextView>find(view, R.id.tvTitle));
    }
}

/*
 * Wraps the pairing screen's views in one object: the header, the empty and bottles zones, the
 * closest-bottle label, an included scanned-device row bound as its own binding, the list of other
 * bottles and the skip text. bind looks up each child through a private helper that throws on a
 * missing id and casts it to the constructor's type. The constructor fills three alias fields from
 * the same objects.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ScannedDeviceBinding;
import com.quavelio.R;

/**
 * Views of R.layout.pairing_fragment. The closest bottle row is swbInfoScanned (also emptyState / pairingStatusView),
 * the other bottles are listed in rvDevices (also itemList); countText is the skip link tvSkip, disabled while linking.
 */
public final class PairingFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvHeader;
    public final LinearLayout emptyZone;
    public final LinearLayout bottlesZone;
    public final TextView titleText;
    public final ScannedDeviceBinding swbInfoScanned;
    public final TextView otherBottles;
    public final RecyclerView rvDevices;
    public final TextView tvSkip;
    public final ScannedDeviceBinding emptyState;
    public final ScannedDeviceBinding pairingStatusView;
    public final RecyclerView itemList;
    public final TextView countText;

    /**
     * The alias assignments copy references. emptyState and pairingStatusView are the same binding
     * as swbInfoScanned, itemList is rvDevices and countText is tvSkip.
     */
    public PairingFragmentBinding(LinearLayout rootView, TextView tvHeader, LinearLayout emptyZone, LinearLayout bottlesZone, TextView titleText, ScannedDeviceBinding swbInfoScanned, TextView otherBottles, RecyclerView rvDevices, TextView tvSkip) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.emptyZone = emptyZone;
        this.bottlesZone = bottlesZone;
        this.titleText = titleText;
        this.swbInfoScanned = swbInfoScanned;
        this.otherBottles = otherBottles;
        this.rvDevices = rvDevices;
        this.tvSkip = tvSkip;
        this.emptyState = swbInfoScanned;
        this.pairingStatusView = swbInfoScanned;
        this.itemList = rvDevices;
        this.countText = tvSkip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PairingFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PairingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.pairing_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PairingFragmentBinding bind(View view) {
        // titleText is filled from the view with id closest, not from an id named titleText. The
        // LinearLayout cast of the root is the first argument, so it runs before the lookups,
        // which follow in argument order. Each child's cast sits at its own argument, so a child
        // of another type throws ClassCastException there.
        return new PairingFragmentBinding((LinearLayout) view,
                (TextView) find(view, R.id.tvHeader),
                (LinearLayout) find(view, R.id.emptyZone),
                (LinearLayout) find(view, R.id.bottlesZone),
                (TextView) find(view, R.id.closest),
                ScannedDeviceBinding.bind(find(view, R.id.swbInfoScanned)),
                (TextView) find(view, R.id.otherBottles),
                (RecyclerView) find(view, R.id.rvDevices),
                (TextView) find(view, R.id.tvSkip));
    }

    /**
     * Returns the child as a plain View so that both the typed casts and ScannedDeviceBinding.bind
     * can use it. An absent id becomes a NullPointerException that names its resource.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Collects the views of the pairing bottom sheet, including two nested bindings for included
 * layouts, and exposes several of them under more than one field name. Both inflate overloads end
 * in bind. bind casts the root, looks up the children, builds the nested bindings from the
 * included views and passes everything to the public constructor. The constructor assigns the
 * aliases and derives the closest-bottle container from the scanned-device binding.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.DeviceInfoBinding;
import app.ui.binding.ScannedDeviceBinding;
import com.quavelio.R;

/**
 * Views of R.layout.pairing_bottomsheet, the bottle pairing sheet: back button (also headerImage), title (also
 * footerText), the empty state, the paired bottle's info block (swbInfo, also headerBinding / deviceInfoBinding), the
 * closest scanned bottle (swbInfoScanned, also closestBottle / footerBinding, its root closestBottleContainer) and
 * the other scanned bottles (rvDevices, also itemList). coordinator is the root, used as the snackbar parent.
 */
public final class PairingBottomsheetBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ConstraintLayout bottlesZone;
    public final ImageView btnBack;
    public final TextView closest;
    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout emptyZone;
    public final TextView otherBottles;
    public final RecyclerView rvDevices;
    public final DeviceInfoBinding swbInfo;
    public final ScannedDeviceBinding swbInfoScanned;
    public final TextView tvTitle;
    public final ImageView headerImage;
    public final TextView footerText;
    public final RecyclerView itemList;
    public final DeviceInfoBinding headerBinding;
    public final DeviceInfoBinding deviceInfoBinding;
    public final ScannedDeviceBinding closestBottle;
    public final ScannedDeviceBinding footerBinding;
    public final View closestBottleContainer;

    /**
     * swbInfoScanned must be non-null, because its getRoot is called here. Every alias field holds
     * the very object of its source, so changing visibility through closestBottleContainer changes
     * the root of swbInfoScanned.
     */
    public PairingBottomsheetBinding(CoordinatorLayout rootView, ConstraintLayout bottlesZone, ImageView btnBack, TextView closest, CoordinatorLayout coordinator, ConstraintLayout emptyZone, TextView otherBottles, RecyclerView rvDevices, DeviceInfoBinding swbInfo, ScannedDeviceBinding swbInfoScanned, TextView tvTitle) {
        this.rootView = rootView;
        this.bottlesZone = bottlesZone;
        this.btnBack = btnBack;
        this.closest = closest;
        this.coordinator = coordinator;
        this.emptyZone = emptyZone;
        this.otherBottles = otherBottles;
        this.rvDevices = rvDevices;
        this.swbInfo = swbInfo;
        this.swbInfoScanned = swbInfoScanned;
        this.tvTitle = tvTitle;
        this.headerImage = btnBack;
        this.footerText = tvTitle;
        this.itemList = rvDevices;
        this.headerBinding = swbInfo;
        this.deviceInfoBinding = swbInfo;
        this.closestBottle = swbInfoScanned;
        this.footerBinding = swbInfoScanned;
        // Taken from the nested binding rather than looked up by id, so it is the root view of the
        // scanned-device layout that binding was built on.
        this.closestBottleContainer = swbInfoScanned.getRoot();
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PairingBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PairingBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's own root. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.pairing_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PairingBottomsheetBinding bind(View view) {
        // Cast first, so a root that is not a CoordinatorLayout fails before any child lookup. The
        // cast root is then reused for both rootView and coordinator.
        CoordinatorLayout root = (CoordinatorLayout) view;
        // Arguments evaluate left to right, so children are looked up in the listed order, with
        // tvTitle last. The two included views are found as plain Views and wrapped by
        // DeviceInfoBinding.bind and ScannedDeviceBinding.bind.
        return new PairingBottomsheetBinding(root,
                RequiredViews.<ConstraintLayout>find(view, R.id.bottlesZone),
                RequiredViews.<ImageView>find(view, R.id.btnBack),
                RequiredViews.<TextView>find(view, R.id.closest),
                root,
                RequiredViews.<ConstraintLayout>find(view, R.id.emptyZone),
                RequiredViews.<TextView>find(view, R.id.otherBottles),
                RequiredViews.<RecyclerView>find(view, R.id.rvDevices),
                DeviceInfoBinding.bind(RequiredViews.<View>find(view, R.id.swbInfo)),
                ScannedDeviceBinding.bind(RequiredViews.<View>find(view, R.id.swbInfoScanned)),
                RequiredViews.<TextView>find(view, R.id.tvTitle));
    }
}

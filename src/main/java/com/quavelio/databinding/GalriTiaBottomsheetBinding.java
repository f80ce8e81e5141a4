/*
 * Holds the views of the find-my-bottle sheet, produced by bind from an inflated or supplied root.
 * bind looks up sixteen children by id through RequiredViews.find, each with the type of its
 * constructor slot, and passes them positionally to the public constructor. Both inflate overloads
 * end in bind. Field names match the layout ids one to one, but the argument order in bind must
 * still follow the constructor's parameter order.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.galri_tia_bottomsheet, the find-my-bottle sheet: the bottle with its blink and particle images, the spot (blink) button, battery / bluetooth state and the bottle's name and versions.
 */
public final class GalriTiaBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView closeSpot;
    public final ImageView waterBottle;
    public final ImageView blink;
    public final ImageView rightIntersection;
    public final ImageView rightParticles;
    public final ImageView leftIntersection;
    public final ImageView leftParticles;
    public final FrameLayout spotButton;
    public final ImageView spotBottle;
    public final TextView galriTiaText;
    public final ImageView blueTooth;
    public final ImageView bottleBattery;
    public final TextView redBanner;
    public final TextView bottleModelName;
    public final TextView hardwareVersion;
    public final TextView firmwareVersion;

    /**
     * Ten ImageView parameters and five TextView parameters are mixed together, so an argument out
     * of place among them still compiles and binds the wrong view; spotButton is the only
     * FrameLayout.
     */
    public GalriTiaBottomsheetBinding(ConstraintLayout rootView, ImageView closeSpot, ImageView waterBottle, ImageView blink, ImageView rightIntersection, ImageView rightParticles, ImageView leftIntersection, ImageView leftParticles, FrameLayout spotButton, ImageView spotBottle, TextView galriTiaText, ImageView blueTooth, ImageView bottleBattery, TextView redBanner, TextView bottleModelName, TextView hardwareVersion, TextView firmwareVersion) {
        this.rootView = rootView;
        this.closeSpot = closeSpot;
        this.waterBottle = waterBottle;
        this.blink = blink;
        this.rightIntersection = rightIntersection;
        this.rightParticles = rightParticles;
        this.leftIntersection = leftIntersection;
        this.leftParticles = leftParticles;
        this.spotButton = spotButton;
        this.spotBottle = spotBottle;
        this.galriTiaText = galriTiaText;
        this.blueTooth = blueTooth;
        this.bottleBattery = bottleBattery;
        this.redBanner = redBanner;
        this.bottleModelName = bottleModelName;
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GalriTiaBottomsheetBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params by a parent.
        return inflate(inflater, null, false);
    }

    public static GalriTiaBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the sheet's root itself; when attachToParent is true it is
        // added afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.galri_tia_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalriTiaBottomsheetBinding bind(View view) {
        // Arguments are evaluated left to right, so lookups happen in this order, from closeSpot
        // first to firmwareVersion last.
        return new GalriTiaBottomsheetBinding((ConstraintLayout) view,
                RequiredViews.<ImageView>find(view, R.id.closeSpot),
                RequiredViews.<ImageView>find(view, R.id.waterBottle),
                RequiredViews.<ImageView>find(view, R.id.blink),
                RequiredViews.<ImageView>find(view, R.id.rightIntersection),
                RequiredViews.<ImageView>find(view, R.id.rightParticles),
                RequiredViews.<ImageView>find(view, R.id.leftIntersection),
                RequiredViews.<ImageView>find(view, R.id.leftParticles),
                RequiredViews.<FrameLayout>find(view, R.id.spotButton),
                RequiredViews.<ImageView>find(view, R.id.spotBottle),
                RequiredViews.<TextView>find(view, R.id.galriTiaText),
                RequiredViews.<ImageView>find(view, R.id.blueTooth),
                RequiredViews.<ImageView>find(view, R.id.bottleBattery),
                RequiredViews.<TextView>find(view, R.id.redBanner),
                RequiredViews.<TextView>find(view, R.id.bottleModelName),
                RequiredViews.<TextView>find(view, R.id.hardwareVersion),
                RequiredViews.<TextView>find(view, R.id.firmwareVersion));
    }
}

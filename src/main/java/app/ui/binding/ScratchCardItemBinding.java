/*
 * Several layouts share this binding type; the final kind field decides which field getRoot
 * returns and how it is cast. The general constructor takes any kind and the shimmer constructor
 * fixes kind 1. inflate builds a scratch card item with kind 3.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavelio.R;
import com.quavelio.ui.scratchCard.view.ScratchAndPlay;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

/** Binding shared by several layouts; {@code kind} tells which one it holds. */
public final class ScratchCardItemBinding implements ViewBinding {
    /** Which layout this binding was created for. */
    public final int kind;

    public final ViewGroup root;

    public final View scratchCard;

    /**
     * kind must match the views passed: kind 0 needs a LinearLayout root, and any kind other than
     * 0 or 1 needs a ConstraintLayout root, or getRoot throws ClassCastException.
     */
    public ScratchCardItemBinding(int kind, View scratchCard, ViewGroup root) {
        this.kind = kind;
        this.root = root;
        this.scratchCard = scratchCard;
    }

    /**
     * kind is fixed at 1, so getRoot returns the first shimmer, stored in scratchCard, while
     * container goes into root.
     */
    public ScratchCardItemBinding(ShimmerFrameLayout shimmer, ShimmerFrameLayout container) {
        this.kind = 1;
        this.scratchCard = shimmer;
        this.root = container;
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return (LinearLayout) root;
            case 1:
                return (ShimmerFrameLayout) scratchCard;
            default:
                return (ConstraintLayout) root;
        }
    }

    public static ScratchCardItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.scratch_and_play_item, parent, false);
        // If the scratch card child is absent, the exception message names its id's resource.
        final ScratchAndPlay scratchCard = (ScratchAndPlay) ViewBindings.findChildViewById(rootView, R.id.scratchCard);
        if (scratchCard == null) {
            final String missingResourceName =
                    rootView.getResources().getResourceName(R.id.scratchCard);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingResourceName));
        }
        // Kind 3 matches neither case 0 nor case 1, so getRoot falls to the default and returns
        // rootView cast to ConstraintLayout.
        return new ScratchCardItemBinding(3, scratchCard, (ConstraintLayout) rootView);
    }

}

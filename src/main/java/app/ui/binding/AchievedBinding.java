/*
 * View binding for a layout whose root is a RelativeLayout holding a card, a progress bar and two
 * text views. bind looks up each child by id in turn and builds the holder only when all four are
 * found. Otherwise it throws a NullPointerException naming the first id that could not be found,
 * and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quavelio.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class AchievedBinding implements ViewBinding {
    public final CardView cardViewAchieved;
    public final TextView deviceNameView;
    public final TextView pairingStatusView;
    public final ProgressBar progressBar;
    public final RelativeLayout root;

    public AchievedBinding(RelativeLayout rootView, CardView cardViewAchieved2, ProgressBar progressBar2, TextView deviceNameView2, TextView pairingStatusView2) {
        this.root = rootView;
        this.cardViewAchieved = cardViewAchieved2;
        this.progressBar = progressBar2;
        this.deviceNameView = deviceNameView2;
        this.pairingStatusView = pairingStatusView2;
    }

    public static AchievedBinding bind(View view) {
        // id always holds the id currently being looked up, so a failed lookup reports that view;
        // e.g. a missing progress bar leaves id at R.id.progressBar.
        int id = R.id.cardViewAchieved;
        CardView cardViewAchieved2 = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewAchieved);
        if (cardViewAchieved2 != null) {
            // The passed view itself becomes the root, so a view that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout rootView = (RelativeLayout) view;
            id = R.id.progressBar;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar2 != null) {
                id = R.id.tvDeviceName;
                TextView deviceNameView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeviceName);
                if (deviceNameView2 != null) {
                    id = R.id.tvPairingStatus;
                    TextView pairingStatusView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPairingStatus);
                    if (pairingStatusView2 != null) {
                        return new AchievedBinding(rootView, cardViewAchieved2, progressBar2, deviceNameView2, pairingStatusView2);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the remembered id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

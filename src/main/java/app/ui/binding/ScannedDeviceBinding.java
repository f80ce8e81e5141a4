/*
 * Holds the views of the scanned device row. inflate creates the layout and calls bind. bind looks
 * up three children through find, and the constructor stores them and points three more fields at
 * the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.lyt_scanned_device: the closest bottle's name (also title / labelText) and its pair action
 * (tvPairingStatus, also pairingStatusView) with the progress shown while pairing.
 */
public final class ScannedDeviceBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView tvName;
    public final TextView tvPairingStatus;
    public final ProgressBar progressBar;
    public final TextView title;
    public final TextView labelText;
    public final TextView pairingStatusView;

    /**
     * No extra views exist for the aliases. A change made through one alias, such as setText on
     * title, shows when read back through tvName or labelText.
     */
    public ScannedDeviceBinding(RelativeLayout rootView, TextView tvName, TextView tvPairingStatus, ProgressBar progressBar) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvPairingStatus = tvPairingStatus;
        this.progressBar = progressBar;
        this.title = tvName;
        this.labelText = tvName;
        this.pairingStatusView = tvPairingStatus;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ScannedDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScannedDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lyt_scanned_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScannedDeviceBinding bind(View view) {
        // Arguments evaluate left to right. A root that is not a RelativeLayout fails before any
        // lookup. Then tvName, tvPairingStatus and progressBar are found in that order, and the
        // first missing one is reported.
        return new ScannedDeviceBinding((RelativeLayout) view,
                (TextView) find(view, R.id.tvName),
                (TextView) find(view, R.id.tvPairingStatus),
                (ProgressBar) find(view, R.id.progressBar));
    }

    /**
     * Returns a plain View so bind casts each result; a child of the wrong type fails that cast
     * with ClassCastException. A null lookup throws NullPointerException naming the ID.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Binds the device-info row of the pairing sheet. It stores the unpair, firmware, hardware and
 * name text views and exposes each a second time under another field name. bind looks up the four
 * ids in that order and throws NullPointerException at the first absent one, so all eight text
 * view fields are non-null once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.lyt_device_info: the paired bottle's name (title), hardware version (deviceSubtitle), firmware
 * version (battery) and the unpair action (btnUnpair, also unpairButton).
 */
public final class DeviceInfoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView btnUnpair;
    public final TextView tvFirmware;
    public final TextView tvHardware;
    public final TextView tvName;
    public final TextView unpairButton;
    public final TextView title;
    public final TextView deviceSubtitle;
    public final TextView battery;

    public DeviceInfoBinding(RelativeLayout rootView, TextView btnUnpair, TextView tvFirmware, TextView tvHardware, TextView tvName) {
        this.rootView = rootView;
        this.btnUnpair = btnUnpair;
        this.tvFirmware = tvFirmware;
        this.tvHardware = tvHardware;
        this.tvName = tvName;
        // These four aliases reference the same widgets as the fields above, so writing through
        // either name changes the same view; for example, title.setText writes into tvName.
        this.unpairButton = btnUnpair;
        this.title = tvName;
        this.deviceSubtitle = tvHardware;
        this.battery = tvFirmware;
    }

    /** As the five-view constructor; the pairing sheet passes a trailing int (1) that the binding does not keep. */
    public DeviceInfoBinding(RelativeLayout rootView, TextView btnUnpair, TextView tvFirmware, TextView tvHardware, TextView tvName, int unused) {
        // Delegates to the five-view constructor, so the aliases are set the same way whichever
        // constructor is used.
        this(rootView, btnUnpair, tvFirmware, tvHardware, tvName);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DeviceInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the parent only supplies layout params, and the view is
        // added to it only when attachToParent is true.
        View root = inflater.inflate(R.layout.lyt_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceInfoBinding bind(View view) {
        return new DeviceInfoBinding((RelativeLayout) view,
                (TextView) find(view, R.id.btnUnpair),
                (TextView) find(view, R.id.tvFirmware),
                (TextView) find(view, R.id.tvHardware),
                (TextView) find(view, R.id.tvName));
    }

    /**
     * Returns a plain View, and bind casts each result to TextView, so a child of another type
     * fails there with ClassCastException.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

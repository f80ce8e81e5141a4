/*
 * Holds a settings sheet's icon, progress bar, coordinator and switch, plus the binding of a
 * switch row, each stored once by the constructor. The getters return these same fields under
 * other names, so a field and its getter always give the same object. getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsSwitchBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CoordinatorLayout coordinator;

    public final ImageView icon;

    public final ProgressBar progress;

    /**
     * A full ViewBinding of its own: its getRoot gives the row's root, and getToggleProgressNotif
     * casts its content to the switch.
     */
    public final SwitchContainerBinding switchContainer;

    public final SwitchCompat toggle;

    /**
     * The coordinator is passed after progress but declared second; arguments are stored
     * unchecked.
     */
    public SettingsSwitchBinding(ConstraintLayout root, ImageView icon,
            ProgressBar progress, CoordinatorLayout coordinator,
            SwitchContainerBinding switchContainer, SwitchCompat toggle) {
        this.root = root;
        this.icon = icon;
        this.progress = progress;
        this.coordinator = coordinator;
        this.switchContainer = switchContainer;
        this.toggle = toggle;
    }

    /** The back button, under the notification sheet's name. */
    public ImageView getBtBack() {
        return icon;
    }

    public ProgressBar getProgressBar() {
        return progress;
    }

    /** Where the sheet's error banners are shown. */
    public CoordinatorLayout getSnackbarLayout() {
        return coordinator;
    }

    /** The included row holding the progress notification switch. */
    public SwitchContainerBinding getToggleProgressNotifLayout() {
        return switchContainer;
    }

    /** The water notification switch. */
    public SwitchCompat getToggleWaterNotif() {
        return toggle;
    }

    @Override
    public View getRoot() {
        return root;
    }

}

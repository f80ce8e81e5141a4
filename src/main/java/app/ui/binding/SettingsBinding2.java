/*
 * View binding for a ConstraintLayout holding an icon and three SettingsOption rows. The
 * constructor stores them, and four one-line getters return the same fields under a second set of
 * names, so for example getLyFaq and firstOption are one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelio.ui.profile.view.SettingsOption;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final SettingsOption firstOption;
    public final AppCompatImageView iconView;
    public final SettingsOption secondOption;
    public final SettingsOption thirdOption;

    public SettingsBinding2(ConstraintLayout rootView, AppCompatImageView iconView2, SettingsOption firstOption2, SettingsOption secondOption2, SettingsOption thirdOption2) {
        this.root = rootView;
        this.iconView = iconView2;
        this.firstOption = firstOption2;
        this.secondOption = secondOption2;
        this.thirdOption = thirdOption2;
    }

    // Names the help sheet reads: back button, FAQ, the user's requests, new report.
    public AppCompatImageView getBtBack() { return iconView; }
    /**
     * Mapping follows constructor order: firstOption, secondOption and thirdOption come back from
     * getLyFaq, getLyMyTickets and getLyReport.
     */
    public SettingsOption getLyFaq() { return firstOption; }
    public SettingsOption getLyMyTickets() { return secondOption; }
    public SettingsOption getLyReport() { return thirdOption; }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

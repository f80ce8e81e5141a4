/*
 * Holds the root and three children of the privacy sheet, and has no inflate or bind, so the views
 * arrive only through the constructor. The root stays private and is read through getRoot, while
 * the children are public fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.ui.profile.view.SettingsOption;

/**
 * Binding of privacy_bottomsheet: back button and the delete-account and privacy-policy rows.
 * PrivacyBottomSheet looks the views up itself and passes them in.
 */
public final class PrivacyBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btBack;

    @NonNull
    public final SettingsOption lyDeleteAccount;

    @NonNull
    public final SettingsOption lyPrivacyPolicy;

    public PrivacyBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btBack,
            @NonNull SettingsOption lyDeleteAccount, @NonNull SettingsOption lyPrivacyPolicy) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.lyDeleteAccount = lyDeleteAccount;
        this.lyPrivacyPolicy = lyPrivacyPolicy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

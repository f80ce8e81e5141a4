/*
 * Binds the leaderboard naming screen. bind finds the seven children under the LinearLayout root,
 * and the constructor stores them and also exposes three of them under a second name: backButton
 * is closeButton, searchInput is the name field and confirmButton is rbCreate. Code that uses
 * either name works on the same view, so a change made through one name shows through the other.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;

/**
 * Views of R.layout.create_leaderboard_name: close button, titles, the name field with its remaining-characters counter, the create button and its progress.
 */
public final class CreateLeaderboardNameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton closeButton;
    public final TextView titleCreateLeaderboard;
    public final TextView giveLeaderBoardName;
    public final EditText leaderBoardNameEditText;
    public final TextView nameText;
    public final RoundedButton rbCreate;
    public final ProgressBar progressIndicator;
    /**
     * These three fields take no view of their own; the constructor fills them from the other
     * parameters.
     */
    public final ImageButton backButton;
    public final EditText searchInput;
    public final RoundedButton confirmButton;

    public CreateLeaderboardNameBinding(LinearLayout rootView,
            ImageButton closeButton,
            TextView titleCreateLeaderboard,
            TextView giveLeaderBoardName,
            EditText leaderBoardNameEditText,
            TextView nameText,
            RoundedButton rbCreate,
            ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleCreateLeaderboard = titleCreateLeaderboard;
        this.giveLeaderBoardName = giveLeaderBoardName;
        this.leaderBoardNameEditText = leaderBoardNameEditText;
        this.nameText = nameText;
        this.rbCreate = rbCreate;
        this.progressIndicator = progressIndicator;
        // These copy references and do no new lookups, so closing, typing or pressing create
        // through an alias acts on the very same widget.
        this.backButton = closeButton;
        this.searchInput = leaderBoardNameEditText;
        this.confirmButton = rbCreate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreateLeaderboardNameBinding inflate(LayoutInflater inflater) {
        // Without a parent the root has no container layout params; a view group it is added to
        // later gives it that group's defaults.
        return inflate(inflater, null, false);
    }

    public static CreateLeaderboardNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_leaderboard_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateLeaderboardNameBinding bind(View view) {
        // The arguments follow the constructor's order: close button, two titles, name field,
        // counter text, create button, progress bar. Swapping the two title TextViews would
        // compile and bind each to the other's field.
        return new CreateLeaderboardNameBinding((LinearLayout) view,
                RequiredViews.<ImageButton>find(view, R.id.closeButton),
                RequiredViews.<TextView>find(view, R.id.titleCreateLeaderboard),
                RequiredViews.<TextView>find(view, R.id.giveLeaderBoardName),
                RequiredViews.<EditText>find(view, R.id.leaderBoardNameEditText),
                RequiredViews.<TextView>find(view, R.id.nameText),
                RequiredViews.<RoundedButton>find(view, R.id.rbCreate),
                RequiredViews.<ProgressBar>find(view, R.id.progressIndicator));
    }
}

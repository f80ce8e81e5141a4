/*
 * Gives access to the views of the leaderboard settings screen. These include the header icons, a
 * title that is either shown or edited (with counter, save, cancel and progress), the creation
 * date and label, link and button controls, and the participant search and list. bind casts the
 * given view to the LinearLayout root and looks up sixteen children by id. The constructor then
 * fills five more fields by pointing them at views already held. These are messageList, timeText,
 * replyButton, avatarImage and emojiImage, and each one shares its object with another field.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.leaderboard_settings: header buttons, the leaderboard title (shown or edited, with counter and save / cancel), creation date and label, share and leave buttons, participant search and list.
 */
public final class LeaderboardSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backSettingsButton;
    public final ImageView sharelinkSettingsButton;
    public final TextView titleTextView;
    public final EditText leaderboardTitle;
    public final ImageView editTitleButton;
    public final ImageView doneChangeTitleButton;
    public final ImageView cancelEditTitle;
    public final TextView titleCounter;
    public final ProgressBar changeNameProgressBar;
    public final TextView dateCreated;
    public final TextView label;
    public final LinearLayout linkContainer;
    public final Button quavaTroButton;
    public final TextView typingText;
    public final EditText searchUsersEditText;
    public final RecyclerView participants;
    /**
     * Same RecyclerView object as participants; an adapter set through either name is set on one
     * list.
     */
    public final RecyclerView messageList;
    /**
     * Same TextView object as titleTextView.
     */
    public final TextView timeText;
    /**
     * Same ImageView object as sharelinkSettingsButton.
     */
    public final ImageView replyButton;
    /**
     * Same ImageView object as backSettingsButton.
     */
    public final ImageView avatarImage;
    /**
     * Same ImageView object as editTitleButton, so a listener set through emojiImage replaces the
     * one set through editTitleButton.
     */
    public final ImageView emojiImage;

    /**
     * Takes seventeen views for twenty-two fields; the last five fields are copies of references
     * passed here. Many arguments share a type (six ImageViews with the root excluded, five
     * TextViews, two EditTexts), so the order must match bind exactly or views are silently
     * misassigned.
     */
    public LeaderboardSettingsBinding(LinearLayout rootView,
            ImageView backSettingsButton,
            ImageView sharelinkSettingsButton,
            TextView titleTextView,
            EditText leaderboardTitle,
            ImageView editTitleButton,
            ImageView doneChangeTitleButton,
            ImageView cancelEditTitle,
            TextView titleCounter,
            ProgressBar changeNameProgressBar,
            TextView dateCreated,
            TextView label,
            LinearLayout linkContainer,
            Button quavaTroButton,
            TextView typingText,
            EditText searchUsersEditText,
            RecyclerView participants) {
        this.rootView = rootView;
        this.backSettingsButton = backSettingsButton;
        this.sharelinkSettingsButton = sharelinkSettingsButton;
        this.titleTextView = titleTextView;
        this.leaderboardTitle = leaderboardTitle;
        this.editTitleButton = editTitleButton;
        this.doneChangeTitleButton = doneChangeTitleButton;
        this.cancelEditTitle = cancelEditTitle;
        this.titleCounter = titleCounter;
        this.changeNameProgressBar = changeNameProgressBar;
        this.dateCreated = dateCreated;
        this.label = label;
        this.linkContainer = linkContainer;
        this.quavaTroButton = quavaTroButton;
        this.typingText = typingText;
        this.searchUsersEditText = searchUsersEditText;
        this.participants = participants;
        // From here on no new view is stored. Each field gets a reference that is already held, so
        // changing which view an earlier argument holds also changes its alias.
        this.messageList = participants;
        this.timeText = titleTextView;
        this.replyButton = sharelinkSettingsButton;
        this.avatarImage = backSettingsButton;
        this.emojiImage = editTitleButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LeaderboardSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LeaderboardSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which bind needs. Attaching
        // follows only when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.leaderboard_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LeaderboardSettingsBinding bind(View view) {
        // Casts the given view to LinearLayout, throwing a ClassCastException otherwise, then
        // finds the children in constructor order.
        return new LeaderboardSettingsBinding((LinearLayout) view,
                RequiredViews.<ImageView>find(view, R.id.backSettingsButton),
                RequiredViews.<ImageView>find(view, R.id.sharelinkSettingsButton),
                RequiredViews.<TextView>find(view, R.id.titleTextView),
                RequiredViews.<EditText>find(view, R.id.leaderboardTitle),
                RequiredViews.<ImageView>find(view, R.id.editTitleButton),
                RequiredViews.<ImageView>find(view, R.id.doneChangeTitleButton),
                RequiredViews.<ImageView>find(view, R.id.cancelEditTitle),
                RequiredViews.<TextView>find(view, R.id.titleCounter),
                RequiredViews.<ProgressBar>find(view, R.id.changeNameProgressBar),
                RequiredViews.<TextView>find(view, R.id.dateCreated),
                RequiredViews.<TextView>find(view, R.id.label),
                RequiredViews.<LinearLayout>find(view, R.id.linkContainer),
                RequiredViews.<Button>find(view, R.id.quavaTroButton),
                RequiredViews.<TextView>find(view, R.id.typingText),
                RequiredViews.<EditText>find(view, R.id.searchUsersEditText),
                RequiredViews.<RecyclerView>find(view, R.id.participants));
    }
}

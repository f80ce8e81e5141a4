/*
 * Holds the views of a chat-style screen under one constraint layout: avatar and icon images, a
 * share control, title, status, typing, date and time labels, two text inputs with their buttons,
 * a send button, a message list and a progress bar. The class does no lookup of its own. Whoever
 * builds it passes each view in the constructor's order, and the fields keep those references for
 * the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatarImage;
    public final ImageView shareButton;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final Button sendButton;
    public final ImageView iconImage;
    public final TextView statusText;
    public final EditText messageInput;
    public final Button primaryButton;
    public final RecyclerView messageList;
    public final TextView typingLabel;
    public final EditText secondaryInput;
    public final Button secondaryButton;
    public final TextView dateText;
    public final TextView timeText;

    /**
     * Several parameters share a type (five TextViews, three Buttons, two EditTexts, three
     * ImageViews), so the compiler cannot catch a swap; the argument order must follow the
     * parameter list exactly.
     */
    public ChatInputBinding(ConstraintLayout root, ImageView avatarImage,
                             ImageView shareButton, ProgressBar loadingBar, TextView titleText,
                             Button sendButton, ImageView iconImage, TextView statusText, EditText messageInput,
                             Button primaryButton, RecyclerView messageList, TextView typingLabel,
                             EditText secondaryInput, Button secondaryButton, TextView dateText, TextView timeText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.shareButton = shareButton;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.sendButton = sendButton;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.messageInput = messageInput;
        this.primaryButton = primaryButton;
        this.messageList = messageList;
        this.typingLabel = typingLabel;
        this.secondaryInput = secondaryInput;
        this.secondaryButton = secondaryButton;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}

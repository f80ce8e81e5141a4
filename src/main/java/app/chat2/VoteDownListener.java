/*
 * Toggles a thumbs-down vote on a bot chat message, where rating 2 means voted down and 0 means no
 * vote. The like and dislike icon tints are repainted to match, and then the adapter's chat
 * listener, if one is set, is told the message changed.
 */
package app.chat2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.quavelio.R;
import com.quavelio.data.models.api.Message;

import app.resource.ResourcesKt;

public final class VoteDownListener implements View.OnClickListener {
    public final Message chat;
    public final ChatAdapter.BotMessageHolder holder;
    public final ChatAdapter adapter;

    public VoteDownListener(Message chat, ChatAdapter.BotMessageHolder holder, ChatAdapter adapter) {
        this.chat = chat;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Message chat = this.chat;
        ChatAdapter.BotMessageHolder holder = this.holder;
        ChatAdapter adapter = this.adapter;
        Integer rating = chat.getRating();
        ImageView imageView = holder.getDislikeButton();
        ImageView imageView2 = holder.getLikeButton();
        // A second tap on an existing down-vote clears it; a null rating counts as no vote.
        if (rating != null && rating.intValue() == 2) {
            chat.setRating(0);
            ImageViewCompat.setImageTintList(imageView2, ColorStateList.valueOf(ResourcesKt.getColor(R.color.bot_vote_default)));
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ResourcesKt.getColor(R.color.bot_vote_default)));
            ChatAdapter.ChatListener chatListener = adapter.getListener();
            if (chatListener != null) {
                chatListener.onMessageVoted(chat);
                return;
            }
            return;
        }
        // Voting down replaces any up-vote, so the like icon goes back to the default tint, e.g.
        // rating 1 becomes 2 with a red dislike icon.
        chat.setRating(2);
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ResourcesKt.getColor(R.color.bot_vote_red)));
        ImageViewCompat.setImageTintList(imageView2, ColorStateList.valueOf(ResourcesKt.getColor(R.color.bot_vote_default)));
        ChatAdapter.ChatListener chatListener2 = adapter.getListener();
        if (chatListener2 != null) {
            chatListener2.onMessageVoted(chat);
        }
    }
}

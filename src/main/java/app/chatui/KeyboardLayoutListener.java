/*
 * Layout listener that watches a card view's height and records the last height seen in the
 * fragment's pendingCount.
 */
package app.chatui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.cardview.widget.CardView;

import app.ui.binding.EditProfileBinding2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ChatFragment owner;

    public KeyboardLayoutListener(CardView cardView, ChatFragment chatFragment) {
        this.view = cardView;
        this.owner = chatFragment;
    }

    @Override
    public final void onGlobalLayout() {
        KProperty<Object>[] properties = ChatFragment.propertyDelegates;
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        ChatFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        int height = view.getHeight();
        int i = owner.pendingCount;
        // Equal heights do nothing. Example: a stored 1800 and a new 1100 mean the view shrank, so
        // the chat scrolls and the input is refocused before 1100 is stored. A later 1800 is then
        // stored without scrolling.
        if (height != i) {
            // When the view shrinks, scroll to the latest message and refocus the input
            if (height < i) {
                owner.scrollToLatest();
                EditProfileBinding2 binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                binding.inputField.requestFocus();
            }
            owner.pendingCount = height;
        }
    }
}

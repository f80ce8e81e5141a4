/*
 * Click handler whose action depends on mode. Mode 0 casts target to a ChatFragment and extra to
 * Resources, then sends a fixed question string to the chat. Every other mode casts target to an
 * ActivityListAdapter and extra to an EventDto, then asks the adapter's listener to join that
 * event by id.
 */
package app.chatui;

import android.content.res.Resources;
import android.view.View;

import com.quavelio.R;

import app.activities.list.ActivityListAdapter;
import app.dto.EventDto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    /**
     * Decides how target and extra are cast in onClick; passing objects that don't fit the mode
     * throws ClassCastException at the cast.
     */
    public final int mode;

    public ActionClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ChatFragment owner = (ChatFragment) this.target;
                Resources resources = (Resources) this.extra;
                KProperty<Object>[] properties = ChatFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(resources, "$resources");
                // Both flags change before sendQuestion runs, so any read of them during that call
                // sees isRefreshing false and isLoadingChat true.
                owner.isRefreshing = false;
                owner.isLoadingChat = true;
                String question = resources.getString(R.string.ask_cal);
                Intrinsics.checkNotNullExpressionValue(question, "getString(...)");
                owner.sendQuestion(question);
                return;
            }
            default: {
                ActivityListAdapter adapter = (ActivityListAdapter) this.target;
                EventDto item = (EventDto) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.getListener().joinEvent(item.getId());
                return;
            }
        }
    }
}

/*
 * Keeps dialog fragments and the navigation back stack in step by reacting to lifecycle events
 * from dialogs the owner observes. On creation, a dialog whose tag matches no entry in the owner's
 * current back stack has its W method called. On stop, a dialog that is no longer showing has its
 * matching entry popped through the owner's i method. The back-stack list is read again from the
 * owner's state on each event, so this observer keeps no state of its own.
 */
package app.navigation;

import androidx.fragment.app.h_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import x6.j_2;

public final class NavBackStackObserver implements LifecycleEventObserver {
    public final NavManager owner;

    public NavBackStackObserver(NavManager navManager) {
        this.owner = navManager;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        j_2 entry;
        Object previous;
        Lifecycle.Event event2 = event;
        NavManager this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Entries are matched to a dialog by comparing their B field with the dialog's tag; an
        // empty back stack skips the loop and leaves z false, so W is called.
        if (event2 == Lifecycle.Event.ON_CREATE) {
            h_2 dialog = (h_2) source;
            Iterable iterable = (Iterable) this$0.b().e.b.getValue();
            boolean z = false;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (Intrinsics.areEqual(((j_2) it.next()).B, dialog.getTag())) {
                        z = true;
                        break;
                    }
                }
            }
            if (z) {
                return;
            }
            dialog.W();
        } else if (event2 == Lifecycle.Event.ON_STOP) {
            h_2 dialog2 = (h_2) source;
            // A stop while the dialog is still showing leaves the back stack untouched.
            if (!dialog2.Z().isShowing()) {
                List backStack = (List) this$0.b().e.b.getValue();
                // The search starts from the end, so when several entries share a tag the most
                // recent one is chosen.
                ListIterator listIterator = backStack.listIterator(backStack.size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        previous = null;
                        break;
                    } else {
                        previous = listIterator.previous();
                        if (Intrinsics.areEqual(((j_2) previous).B, dialog2.getTag())) {
                            break;
                        }
                    }
                }
                entry = (j_2) previous;
                if (entry != null) {
                    if (!Intrinsics.areEqual(CollectionsKt.last(backStack), entry)) {
                        dialog2.toString();
                    }
                    // The entry is popped even when it is not the last one in the stack; false is
                    // passed through to the owner's i method.
                    this$0.i(entry, false);
                    return;
                }
                // Reaching this line means no entry carries the dialog's tag any more, and it is
                // reported as an exception rather than ignored.
                throw new IllegalStateException(("Dialog " + dialog2 + " has already been popped off of the Navigation back stack").toString());
            }
        }
    }
}

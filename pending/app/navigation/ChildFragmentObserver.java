/*
 * Attaches the owner's shared backStackObserver to child fragments whose tag the owner has
 * recorded in dialogTags, so their lifecycle events reach the back-stack logic.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ChildFragmentObserver implements FragmentOnAttachListener {
    public final NavManager owner;

    public ChildFragmentObserver(NavManager navManager) {
        this.owner = navManager;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        NavManager this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "childFragment");
        // The tag is removed when it matches, so one recorded tag adds the observer once;
        // fragments without a recorded tag are ignored.
        if (TypeIntrinsics.asMutableCollection(this$0.dialogTags).remove(fragment.getTag())) {
            fragment.getLifecycle().addObserver(this$0.backStackObserver);
        }
    }
}

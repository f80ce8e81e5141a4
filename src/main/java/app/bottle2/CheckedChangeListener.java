package app.bottle2;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 forwards the checked state to a Function1. Any other action does nothing (the Chip
 * branch the shrinker merged in is kept as a comment).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                Function1 $onChecked = (Function1) this.target;
                Intrinsics.checkNotNullParameter($onChecked, "$onChecked");
                // The boolean is boxed because Function1 takes an Object.
                $onChecked.invoke(Boolean.valueOf(z));
                return;
            default:
                // Material's own Chip listener, merged in by the shrinker: it forwards to the chip's
                // private onCheckedChangeListener, which nothing outside Chip can read. The app only
                // builds action 0, so the branch is kept as a comment.
                // Chip this$0 = (Chip) this.target;
                // CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this$0.J;
                // if (onCheckedChangeListener != null) {
                //     onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                //     return;
                // }
                return;
        }
    }
}

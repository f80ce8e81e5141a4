/*
 * Builds a saved-state bundle for an activity when the state registry asks for one. Kind 0 uses
 * BaseActivity's builder.
 */
package app.dispatch;

import android.os.Bundle;

import savedstate.StateRegistry;

/**
 * State provider that saves the state of the owner, chosen by {@code kind}.
 */
public final class SavedStateProviderAdapter implements StateRegistry.StateProvider {
    public final BaseActivity owner;
    public final int kind;

    public SavedStateProviderAdapter(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        switch (kind) {
            case 0: return BaseActivity.createSavedState(owner);
            // Any kind other than 0 casts the owner to l_2, so the owner must be of that type or
            // the cast throws ClassCastException.
            default: return androidx.fragment.app.l_2.v((androidx.fragment.app.l_2) owner);
        }
    }
}

/*
 * Concrete binding for the invite layout. It collects the layout's views into a 17-slot array,
 * passes the needed ones up to InviteBinding, and connects both buttons to ItemClickListener
 * objects that call back into onItemSelected. A pendingFlags bitmask, always read and written
 * while holding this object's lock, records pending work: bit value 2 asks for the click listeners
 * to be attached and bit value 1 marks a new view model. executeBindings takes and clears the
 * flags, then acts only on bit 2. Pressing either button sets the current model's joinEnabled to
 * true.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavelio.R;

import app.leaderboard4.GetStartedLeaderboardViewModel;
import app.ui3.ItemClickListener;

public final class InviteBindingImpl extends InviteBinding implements ItemClickListener.OnItemSelectedListener {
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 are not listed, and the
     * constructor reads them as the root ConstraintLayout and the two buttons.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ItemClickListener firstClickListener;
    /**
     * Dirty bitmask: 1 means a new view model, 2 means the click listeners still need attaching;
     * zero means nothing is pending.
     */
    public long pendingFlags;
    public final ItemClickListener secondClickListener;

    static {
        VIEW_IDS.put(R.id.mainLayout, 3);
        VIEW_IDS.put(R.id.leaderboard_is_ready, 4);
        VIEW_IDS.put(R.id.hour_glass_icon, 5);
        VIEW_IDS.put(R.id.round_duration, 6);
        VIEW_IDS.put(R.id.desc1, 7);
        VIEW_IDS.put(R.id.prizes, 8);
        VIEW_IDS.put(R.id.prize_icon, 9);
        VIEW_IDS.put(R.id.desc2, 10);
        VIEW_IDS.put(R.id.invite, 11);
        VIEW_IDS.put(R.id.link_icon, 12);
        VIEW_IDS.put(R.id.desc3, 13);
        VIEW_IDS.put(R.id.buttonsLayout, 14);
        VIEW_IDS.put(R.id.get_started, 15);
        VIEW_IDS.put(R.id.tvShareLink, 16);
    }

    public InviteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // bindViews runs before the object exists, so the found views can be handed straight to
        // the superclass constructor.
        this(bindingComponent, root, bindViews(root));
    }

    private InviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow VIEW_IDS: 7 desc1, 10 desc2, 11 invite, 4 leaderboard_is_ready, 8 prizes, 6
        // round_duration, 16 tvShareLink; 1 and 2 are the two buttons.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[10], (Button) bindings[1], (Button) bindings[2], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[16]);
        this.pendingFlags = -1;
        // Tags are cleared on the managed views, and the root is tagged with this binding under
        // R.id.dataBinding so the binding can be found from its view.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 match the two cases handled in onItemSelected, so each button reaches
        // its own branch.
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 2);
        synchronized (this) {
            // Only the listener bit is pending after construction, so the first executeBindings
            // attaches both click listeners.
            this.pendingFlags = 2;
        }
        // Schedules a binding pass so the pending listener bit is applied.
        requestRebind();
    }

    // Collects the layout's views into an array indexed by binding position.
    private static Object[] bindViews(View root) {
        // 17 slots because the highest slot used in VIEW_IDS is 16.
        Object[] bindings = new Object[17];
        ViewDataBinding.j(root, bindings, VIEW_IDS, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set by another thread after this point
        // starts a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Only bit 2 leads to work; bit 1 from setViewModel is cleared without changing any view.
        if ((dirtyFlags & 2) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit remains, e.g. 2 right after construction or 1 after setViewModel,
        // until executeBindings resets it to 0.
        boolean z = false;
        synchronized (this) {
            if (this.pendingFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void setViewModel(GetStartedLeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        b();
        requestRebind();
    }

    @Override
    public final void onItemSelected(int itemId) {
        // Both ids do the same thing with the current model; with no model set, or for any other
        // id, the press is ignored.
        switch (itemId) {
            case 1:
                GetStartedLeaderboardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.joinEnabled.setValue(Boolean.valueOf(true));
                    return;
                }
                return;
            case 2:
                GetStartedLeaderboardViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.joinEnabled.setValue(Boolean.valueOf(true));
                    return;
                }
                return;
            default:
                return;
        }
    }
}

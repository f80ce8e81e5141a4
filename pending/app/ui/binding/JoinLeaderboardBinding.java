/*
 * Binds the join-leaderboard action sheet to a JoinLeaderBoardViewModel. The constructor maps the
 * layout's views by position, builds two ItemClickListener callbacks numbered 1 and 2, and sets
 * dirty bit 2. h() then takes and clears the flags and, on bit 2, puts callback 2 on
 * positiveButton and callback 1 on negativeButton. bindModel stores the view model and sets bit 1.
 * Either callback reaches onItemSelected, which posts a loading state to joinResult and hands a
 * new JoinLeaderBoardContinuation to ds.e_2.c.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.leaderboard5.JoinLeaderBoardContinuation;
import app.leaderboard5.JoinLeaderBoardViewModel;
import app.ui3.ItemClickListener;
import app.util.LiveDataResultKt;

/**
 * Data binding for the join-leaderboard sheet; both click callbacks start the join request.
 */
public final class JoinLeaderboardBinding extends ActionSheetBinding implements app.ui3.ItemClickListener.OnItemSelectedListener {
    /**
     * Maps layout view ids to slots in the bindings array; slot 16 is the highest used, which
     * fixes the array size in mapViews.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quavelio.R.id.close_progress_title_layout_join, 3);
        sViewsWithIds.put(com.quavelio.R.id.title_join_leaderboard, 4);
        sViewsWithIds.put(com.quavelio.R.id.progressBarJoin, 5);
        sViewsWithIds.put(com.quavelio.R.id.leaderboard_name_to_join, 6);
        sViewsWithIds.put(com.quavelio.R.id.hour_glass_icon, 7);
        sViewsWithIds.put(com.quavelio.R.id.round_duration, 8);
        sViewsWithIds.put(com.quavelio.R.id.desc1, 9);
        sViewsWithIds.put(com.quavelio.R.id.prizes, 10);
        sViewsWithIds.put(com.quavelio.R.id.prize_icon, 11);
        sViewsWithIds.put(com.quavelio.R.id.desc2, 12);
        sViewsWithIds.put(com.quavelio.R.id.invite, 13);
        sViewsWithIds.put(com.quavelio.R.id.link_icon, 14);
        sViewsWithIds.put(com.quavelio.R.id.desc3, 15);
        sViewsWithIds.put(com.quavelio.R.id.join_leaderboard, 16);
    }

    /**
     * Carries id 1 into onItemSelected; h() attaches it to negativeButton.
     */
    public final ItemClickListener mCallback1;
    /**
     * Carries id 2 into onItemSelected; h() attaches it to positiveButton.
     */
    public final ItemClickListener mCallback2;
    /**
     * Bit 2 means the click listeners still need attaching and bit 1 means a newly bound view
     * model; the constructor replaces the initial -1 with 2, and reads and resets happen only
     * under the instance lock.
     */
    public long mDirtyFlags = -1L;

    public JoinLeaderboardBinding(androidx.databinding.c_2 bindingComponent, View root) {
        this(bindingComponent, root, mapViews(root));
    }

    private JoinLeaderboardBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // Slots listed in sViewsWithIds hold the view with that id, e.g. slot 5 is progressBarJoin
        // and slot 8 is round_duration; slots 0 to 2 have no entry there.
        super(bindingComponent, root, (TextView) bindings[9], (TextView) bindings[12], (Button) bindings[2], (TextView) bindings[13], (Button) bindings[1], (TextView) bindings[6], (TextView) bindings[10], (ProgressBar) bindings[5], (TextView) bindings[8]);
        this.positiveButton.setTag((Object)null);
        this.negativeButton.setTag((Object)null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, so code holding only the view
        // can get back to the binding.
        root.setTag(com.quavelio.R.id.dataBinding, this);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        // Setting bit 2 under the lock makes the first h() attach the click listeners.
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.k();
    }

    // Collects the layout's views into an array indexed by binding position.
    private static Object[] mapViews(View root) {
        // Seventeen slots cover positions 0 to 16.
        Object[] bindings = new Object[17];
        androidx.databinding.f_2.j(root, bindings, sViewsWithIds, true);
        return bindings;
    }

    /**
     * Reports pending work while any flag bit is set; h() clears them all at once.
     */
    @Override
    public boolean i() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Attaches the click callbacks once after a full invalidation.
    @Override
    public void h() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a flag set after this point stays
        // pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 changes views; bit 1 from bindModel is cleared here without further effect.
        if ((dirtyFlags & 2L) != 0L) {
            this.positiveButton.setOnClickListener(this.mCallback2);
            this.negativeButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public void bindModel(JoinLeaderBoardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        super.b();
        this.k();
    }

    @Override
    public void onItemSelected(int id) {
        // Ids 1 and 2 run identical join steps; any other id does nothing.
        if (id != 1) {
            if ((id == 2)) {
                JoinLeaderBoardViewModel viewModel = this.viewModel;
                // With no view model bound, the click is ignored.
                if (viewModel != null) {
                    // Posts a loading state to joinResult before handing the continuation for this
                    // view model to ds.e_2.c.
                    LiveDataResultKt.postLoading(viewModel.joinResult);
                    ds.e_2.c(androidx.lifecycle.w0_2.a(viewModel), null, null, new JoinLeaderBoardContinuation(viewModel, null), 3);
                }
            }
        } else {
            JoinLeaderBoardViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                LiveDataResultKt.postLoading(viewModel.joinResult);
                ds.e_2.c(androidx.lifecycle.w0_2.a(viewModel), null, null, new JoinLeaderBoardContinuation(viewModel, null), 3);
            }
        }
    }
}

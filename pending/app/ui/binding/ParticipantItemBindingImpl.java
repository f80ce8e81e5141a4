/*
 * Concrete participant-row binding. A static table maps the layout's view ids to array slots, and
 * the constructor fills those slots from the inflated tree and passes them to the base class. A
 * dirty-flag word tracks whether a rebind is pending. The layout has no variables, so a rebind
 * only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavelio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ParticipantItemBindingImpl extends ParticipantItemBinding    {

    /**
     * Slot 0 is the root layout; the two ids map to slots 1 and 2, matching the array indexes the
     * constructor reads.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.participantPic, 1);
        viewIds.put(R.id.participantName, 2);
    }

    public long mDirtyFlags = -1L;

    public ParticipantItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapViews(root));
    }

    private ParticipantItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (TextView) views[2], (CircleImageView) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Tagging the root with this binding lets later lookups from the view find it again.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The flag starts at -1 and is set to 1 here, so hasPendingBindings reports true until
            // executeBindings resets it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Collects the layout's views by their binding index
    private static Object[] mapViews(View root) {
        Object[] views = new Object[3];
        ViewDataBinding.mapBindings(root, views, viewIds, true);
        return views;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}

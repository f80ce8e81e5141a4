/*
 * Binds the event-description sheet: inflate hands the inflated view to bind, which first checks
 * that the header and title exist, then keeps the close button and the description text. The
 * header and title are checked but not stored, so a layout missing either still fails here even
 * though no field refers to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.activity_description_bottomsheet, the sheet showing an event's description.
 * contentLayout is the root.
 */
public final class DescriptionBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnClose;
    /**
     * Points at the same view as rootView, because bind passes the root twice.
     */
    public final ConstraintLayout contentLayout;
    public final TextView tvDescription;

    public DescriptionBottomSheetBinding(ConstraintLayout rootView, ImageButton btnClose, ConstraintLayout contentLayout, TextView tvDescription) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.contentLayout = contentLayout;
        this.tvDescription = tvDescription;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DescriptionBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DescriptionBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so a null parent is only allowed when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_description_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DescriptionBottomSheetBinding bind(View view) {
        required(view, R.id.clHeader);
        required(view, R.id.tvTitle);
        // Constructor order is root, close button, root again, description. A missing id throws
        // NullPointerException before any binding is built.
        return new DescriptionBottomSheetBinding((ConstraintLayout) view, required(view, R.id.btnClose), (ConstraintLayout) view, required(view, R.id.tvDescription));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

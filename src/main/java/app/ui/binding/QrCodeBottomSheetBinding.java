/*
 * Holds the views of the QR code sheet. inflate creates the layout and calls bind. bind checks
 * through required that five children exist, but keeps only btnClose and ivQRCode.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.qr_code_bottomsheet, the sheet showing the user's QR code. clContent is the root.
 */
public final class QrCodeBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnClose;
    public final ImageView ivQRCode;
    public final ConstraintLayout clContent;

    public QrCodeBottomSheetBinding(ConstraintLayout rootView, ImageButton btnClose, ImageView ivQRCode, ConstraintLayout clContent) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivQRCode = ivQRCode;
        this.clContent = clContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QrCodeBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QrCodeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qr_code_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QrCodeBottomSheetBinding bind(View view) {
        // These three are only required to be present; a layout lacking clHeader, tvDescription or
        // tvTitle fails to bind even though no field holds them. They are checked before btnClose
        // and ivQRCode, so one of them is named first when several IDs are missing.
        required(view, R.id.clHeader);
        required(view, R.id.tvDescription);
        required(view, R.id.tvTitle);
        return new QrCodeBottomSheetBinding((ConstraintLayout) view, required(view, R.id.btnClose), required(view, R.id.ivQRCode), (ConstraintLayout) view);
    }

    /**
     * With T erased, the real type check happens where bind passes the result into a typed
     * constructor parameter. A missing ID raises NullPointerException with its full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

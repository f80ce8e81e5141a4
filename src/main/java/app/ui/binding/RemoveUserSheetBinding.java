/*
 * Inflates and binds the bottom sheet for removing a user. inflate looks up the close button,
 * remove button, user name and snackbar area in that order, and builds the binding only when all
 * four exist. The fields keep generic names, while the getters return the same views under the
 * sheet's id names. A missing view ends inflation with an exception naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quavelio.R;
import com.quavelio.ui.components.ActivityIndicatorButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RemoveUserSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeButton;
    public final ActivityIndicatorButton removeMembership;
    public final TextView removeUserName;
    public final CoordinatorLayout cartRoot;

    public RemoveUserSheetBinding(ConstraintLayout root,
                                   AppCompatImageView closeButton,
                                   ActivityIndicatorButton removeMembership, TextView removeUserName,
                                   CoordinatorLayout cartRoot) {
        this.root = root;
        this.closeButton = closeButton;
        this.removeMembership = removeMembership;
        this.removeUserName = removeUserName;
        this.cartRoot = cartRoot;
    }

    /** The removed user's name (R.id.removeUserName). */
    public TextView getNameText() {
        return removeUserName;
    }

    /** The remove button (R.id.removeUserButton). */
    public ActivityIndicatorButton getRemoveUserButton() {
        return removeMembership;
    }

    /** The close button (R.id.btnClose). */
    public AppCompatImageView getBtnClose() {
        return closeButton;
    }

    /** Where error messages are shown (R.id.snackbarLayout). */
    public CoordinatorLayout getSnackbarLayout() {
        return cartRoot;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the sheet root's layout params are not applied until the caller
     * attaches it somewhere.
     */
    public static RemoveUserSheetBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(
                R.layout.remove_user_bottomsheet,
                null,
                false);

        // id tracks the view being looked up, for the error message
        int id = R.id.btnClose;
        // Each lookup is nested in the previous one's success, so the first null skips the rest
        // and falls through to the throw with id still naming that view. For example, if btnClose
        // and removeUserButton are found but removeUserName is not, id is R.id.removeUserName.
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btnClose);
        if (closeButton != null) {
            id = R.id.removeUserButton;
            ActivityIndicatorButton removeMembership = (ActivityIndicatorButton) ViewBindings.findChildViewById(root, R.id.removeUserButton);
            if (removeMembership != null) {
                id = R.id.removeUserName;
                TextView removeUserName = (TextView) ViewBindings.findChildViewById(root, R.id.removeUserName);
                if (removeUserName != null) {
                    // The root is cast only after three children are found; a root of another type
                    // throws ClassCastException instead of the missing-view error.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    id = R.id.snackbarLayout;
                    CoordinatorLayout cartRoot = (CoordinatorLayout) ViewBindings.findChildViewById(root, R.id.snackbarLayout);
                    if (cartRoot != null) {
                        return new RemoveUserSheetBinding(
                                rootLayout,
                                closeButton,
                                removeMembership,
                                removeUserName,
                                cartRoot);
                    }
                }
            }
        }
        // getResourceName yields a "package:type/entry" string, for example
        // "com.quavelio:id/btnClose" when the close button is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }


}

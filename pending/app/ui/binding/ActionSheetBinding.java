/*
 * Abstract data-binding holder for a sheet layout. The constructor passes the root view and
 * binding component up to ViewDataBinding and keeps nine child views in final public fields. The
 * view model lives in a separate mutable field. Concrete subclasses must implement bindModel,
 * which takes a JoinLeaderBoardViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.leaderboard5.JoinLeaderBoardViewModel;

/** Data binding for a layout bound to a {@link JoinLeaderBoardViewModel}. */
public abstract class ActionSheetBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below rather than at its declaration.
     */
    public static final int DEFAULT_VALUE;

    public final TextView titleView;

    public final TextView messageView;

    public final Button positiveButton;

    public final TextView subtitleView;

    public final Button negativeButton;

    public final TextView footerView;

    public final TextView detailView;

    public final ProgressBar progressBar;

    public final TextView hintView;

    /**
     * The only non-final field; the constructor never sets it, so it stays null until something
     * assigns it.
     */
    public JoinLeaderBoardViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionSheetBinding(Object _bindingComponent, View _root,
            TextView titleView, TextView messageView, Button positiveButton,
            TextView subtitleView, Button negativeButton,
            TextView footerView, TextView detailView,
            ProgressBar progressBar, TextView hintView) {
        super(_root, _bindingComponent);
        this.titleView = titleView;
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.subtitleView = subtitleView;
        this.negativeButton = negativeButton;
        this.footerView = footerView;
        this.detailView = detailView;
        this.progressBar = progressBar;
        this.hintView = hintView;
    }

    public abstract void bindModel(JoinLeaderBoardViewModel viewModel);
}

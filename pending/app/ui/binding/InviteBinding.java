/*
 * Abstract data-binding holder for an invite screen layout. It keeps final references to nine
 * views that a subclass hands in, and a view model field that the subclass's setViewModel is
 * expected to fill. The constructor forwards the root view and binding component to
 * ViewDataBinding, so subclasses must pass the views in exactly the declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.leaderboard4.GetStartedLeaderboardViewModel;

public abstract class InviteBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final TextView descriptionOne;
    public final TextView descriptionTwo;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView inviteView;
    public final TextView leaderboardReadyView;
    public final TextView prizesView;
    public final TextView roundDurationView;
    public final TextView shareLinkView;
    /**
     * Public and non-final, so it stays null until setViewModel runs; click handling in the
     * subclass checks for null before using it.
     */
    public GetStartedLeaderboardViewModel viewModel;

    /**
     * Arguments are positional and most share the TextView type, so swapping two of them compiles
     * but binds the wrong views to the fields.
     */
    public InviteBinding(Object bindingComponent, View view, TextView textView2, TextView textView3, Button button2, Button button3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        super(view, bindingComponent);
        this.descriptionOne = textView2;
        this.descriptionTwo = textView3;
        this.firstButton = button2;
        this.secondButton = button3;
        this.inviteView = textView4;
        this.leaderboardReadyView = textView5;
        this.prizesView = textView6;
        this.roundDurationView = textView7;
        this.shareLinkView = textView8;
    }

    /**
     * Implementations store the model in viewModel and mark the binding dirty so it is rebound.
     */
    public abstract void setViewModel(GetStartedLeaderboardViewModel getStartedLeaderboardViewModel);
}

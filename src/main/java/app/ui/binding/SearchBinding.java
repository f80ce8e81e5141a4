/*
 * Holds the views of a search-style screen under a NestedScrollView: a back button, title and
 * subtitle texts, an EditText, a progress bar, a rounded action button and a hint. The constructor
 * stores them as given and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
    public final RoundedButton actionButton;
    public final ImageButton backButton;
    public final TextView hintView;
    public final NestedScrollView root;
    public final EditText searchInput;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments are positional; title, subtitle and hint are all TextViews, so their order must
     * match the assignments below or the texts land in the wrong views.
     */
    public SearchBinding(NestedScrollView rootView, ImageButton backButton2, TextView titleView2, EditText searchInput2, TextView subtitleView2, ProgressBar progressBar2, RoundedButton actionButton2, TextView hintView2) {
        this.root = rootView;
        this.backButton = backButton2;
        this.titleView = titleView2;
        this.searchInput = searchInput2;
        this.subtitleView = subtitleView2;
        this.progressBar = progressBar2;
        this.actionButton = actionButton2;
        this.hintView = hintView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

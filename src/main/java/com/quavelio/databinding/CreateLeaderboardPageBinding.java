/*
 * Binds the leaderboard intro page: bind finds four children under a LinearLayout root and passes
 * them to the constructor, which adds no listeners or logic.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;

/**
 * Views of R.layout.create_leaderboard_page: welcome texts, the start-competing text with its how-it-works link, and the create button.
 */
public final class CreateLeaderboardPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView heyChamp;
    public final TextView createYourLeaderboard;
    public final TextView startCompeting;
    public final RoundedButton rbCreate;

    /**
     * The three TextView parameters sit side by side, so their order must match bind's arguments;
     * swapping any two compiles and assigns the texts to the wrong fields.
     */
    public CreateLeaderboardPageBinding(LinearLayout rootView,
            TextView heyChamp,
            TextView createYourLeaderboard,
            TextView startCompeting,
            RoundedButton rbCreate) {
        this.rootView = rootView;
        this.heyChamp = heyChamp;
        this.createYourLeaderboard = createYourLeaderboard;
        this.startCompeting = startCompeting;
        this.rbCreate = rbCreate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreateLeaderboardPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateLeaderboardPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies layout params; the view is added to parent in the next
        // step, and only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.create_leaderboard_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateLeaderboardPageBinding bind(View view) {
        // The root must be a LinearLayout, and rbCreate is the only child taken as a
        // RoundedButton.
        return new CreateLeaderboardPageBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.heyChamp),
                RequiredViews.<TextView>find(view, R.id.createYourLeaderboard),
                RequiredViews.<TextView>find(view, R.id.startCompeting),
                RequiredViews.<RoundedButton>find(view, R.id.rbCreate));
    }
}

/*
 * Binds one quiz answer row: inflate hands the new view to bind, which uses the row itself as
 * quizAnswerItem and finds the answer text and icon below it. Any absent child stops binding with
 * a NullPointerException carrying the resource name, so a returned binding never holds null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.answer_item: one quiz answer row: its text and the correct/wrong icon; the root (quizAnswerItem) takes the state background.
 */
public final class AnswerItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView, since the row is its own container rather than a separate child.
     */
    public final LinearLayout quizAnswerItem;
    public final TextView quizAnswer;
    public final ImageView answerIcon;

    public AnswerItemBinding(LinearLayout rootView, LinearLayout quizAnswerItem, TextView quizAnswer, ImageView answerIcon) {
        this.rootView = rootView;
        this.quizAnswerItem = quizAnswerItem;
        this.quizAnswer = quizAnswer;
        this.answerIcon = answerIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AnswerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnswerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only lends its layout params, then added by hand only
        // when attachToParent is true; the one-argument overload passes no parent and never
        // attaches.
        View root = inflater.inflate(R.layout.answer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnswerItemBinding bind(View rootView) {
        LinearLayout quizAnswerItem = (LinearLayout) rootView;
        TextView quizAnswer = find(rootView, R.id.quizAnswer);
        ImageView answerIcon = find(rootView, R.id.answerIcon);
        return new AnswerItemBinding((LinearLayout) rootView, quizAnswerItem, quizAnswer, answerIcon);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // Searches only below root, so the root's own id never matches. Because of the unchecked
        // cast, a view of the wrong type shows up as a ClassCastException at the caller's
        // assignment.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

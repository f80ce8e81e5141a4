/*
 * Binds the active-session dialog's title and OK button, with the root typed as a LinearLayout.
 * Both inflate overloads end in bind, which resolves each child through find. A missing child
 * fails at once with a NullPointerException naming the resource, so a built binding never holds a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.active_session_dialog: the note shown while a walk or bike session is running: its title and an OK button.
 */
public final class ActiveSessionDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final Button ok;

    public ActiveSessionDialogBinding(LinearLayout rootView, TextView title, Button ok) {
        this.rootView = rootView;
        this.title = title;
        this.ok = ok;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActiveSessionDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActiveSessionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly: the parent only supplies layout params, and the view
        // is added afterwards when asked. So parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.active_session_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActiveSessionDialogBinding bind(View rootView) {
        TextView title = find(rootView, R.id.title);
        Button ok = find(rootView, R.id.ok);
        // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
        return new ActiveSessionDialogBinding((LinearLayout) rootView, title, ok);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

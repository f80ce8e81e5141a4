/*
 * Holds the views of one right-aligned chat row, a message text and a round user picture.
 * Inflation goes through inflate, which can attach the row to a parent. bind fetches each child by
 * ID through find, which throws on the first missing view, and wraps the children with the root
 * cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of R.layout.user_chat_item_right: a user's chat message, right-aligned, with their picture.
 */
public final class UserChatItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMessage;
    public final CircleImageView userImage;

    public UserChatItemBinding(LinearLayout rootView, TextView tvMessage, CircleImageView userImage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.userImage = userImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached and parent-less, so the row keeps only the attributes that need no parent.
     */
    public static UserChatItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When parent is passed, its layout params apply even while attachToParent is false. A
        // list adapter that supplies the row container as parent must leave attachToParent false
        // and let the list add the row.
        View root = inflater.inflate(R.layout.user_chat_item_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserChatItemBinding bind(View rootView) {
        TextView tvMessage = find(rootView, R.id.tvMessage);
        CircleImageView userImage = find(rootView, R.id.userImage);
        return new UserChatItemBinding((LinearLayout) rootView, tvMessage, userImage);
    }

    /**
     * The message names the ID's resource name, e.g. the resource for R.id.userImage when the
     * picture is absent.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

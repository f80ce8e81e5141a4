/*
 * Binds the two views of a participant row, its name text and circular picture, and offers them
 * under a second pair of field names. bind checks the two ids in turn and builds the binding only
 * when both are present. Otherwise it throws a NullPointerException with the resource name of the
 * id that failed.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of participant_item (a regular participant's row): the name and the picture.
 * nameText and avatarImage are the names the view holder reads for the same two views.
 */
public final class ParticipantItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView participantName;

    @NonNull
    public final CircleImageView participantPic;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Private, so only bind creates instances. nameText and avatarImage hold the same objects as
     * participantName and participantPic.
     */
    private ParticipantItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView participantName,
            @NonNull CircleImageView participantPic) {
        this.rootView = rootView;
        this.participantName = participantName;
        this.participantPic = participantPic;
        this.nameText = participantName;
        this.avatarImage = participantPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** A view binding has no bound variables, so nothing is ever pending. */
    public void executePendingBindings() {
    }

    /** Inflates with the parent's layout params, without attaching. */
    @NonNull
    public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.participant_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantItemBinding bind(@NonNull View rootView) {
        // The failure path below reads id, so id must hold the last id tried. If participantName
        // is missing, id is still participantName's. If only participantPic is missing, id was
        // changed to participantPic's before that lookup.
        int id = R.id.participantName;
        TextView participantName = ViewBindings.findChildViewById(rootView, id);
        if (participantName != null) {
            id = R.id.participantPic;
            CircleImageView participantPic = ViewBindings.findChildViewById(rootView, id);
            if (participantPic != null) {
                return new ParticipantItemBinding((ConstraintLayout) rootView, participantName, participantPic);
            }
        }
        // Reached only when one of the two lookups returned null; a found pair returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

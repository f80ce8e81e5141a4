package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of participant_admin_item (the admin's row in the participants list). ParticipantAdapter
 * looks the views up itself and passes them in.
 */
public final class ParticipantAdminItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView participantName;

    @NonNull
    public final CircleImageView participantPic;

    public ParticipantAdminItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView participantName,
            @NonNull CircleImageView participantPic) {
        this.rootView = rootView;
        this.participantName = participantName;
        this.participantPic = participantPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

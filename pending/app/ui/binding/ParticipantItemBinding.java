/*
 * Base class for the data binding of a participant row: it holds the row's name text and circular
 * picture and inflates the participant_item layout, leaving the choice of concrete binder to the
 * data binding mapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavelio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ParticipantItemBinding extends ViewDataBinding   {
    public final TextView participantName;
    public final CircleImageView participantPic;

    public ParticipantItemBinding(Object bindingComponent, View root, TextView participantName, CircleImageView participantPic) {
        super(root, bindingComponent);
        this.participantName = participantName;
        this.participantPic = participantPic;

    }

    public static ParticipantItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching, so parent only supplies layout params. The mapper chooses
        // the binder by the layout id, and the cast assumes it returns this type.
        return (ParticipantItemBinding) DataBindingUtil.sMapper.getDataBinder(ViewDataBinding.checkAndCastToBindingComponent(null), inflater.inflate(R.layout.participant_item, parent, false), R.layout.participant_item);
    }

}

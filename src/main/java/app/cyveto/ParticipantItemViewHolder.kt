/*
 * Exposes the regular row's name, avatar and root views. It also keeps the binding so the adapter
 * can call executePendingBindings. root is the same view as itemView.
 */
package app.cyveto

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavelio.databinding.ParticipantItemBinding
import de.hdodenhof.circleimageview.CircleImageView

/**
 * View holder for regular (non-admin) users
 */
class ParticipantItemViewHolder(
    binding: ParticipantItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val participantName: TextView = binding.nameText
    val participantPic: CircleImageView = binding.avatarImage
    val root = binding.root
    val binding = binding
}

/*
 * Holds the admin row's name and avatar views; its root becomes itemView, and the adapter attaches
 * no click handling to it.
 */
package app.cyveto

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParticipantAdminItemBinding
import de.hdodenhof.circleimageview.CircleImageView

class ParticipantViewHolder(
    binding: ParticipantAdminItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val participantName: TextView = binding.participantName
    val participantPic: CircleImageView = binding.participantPic
}

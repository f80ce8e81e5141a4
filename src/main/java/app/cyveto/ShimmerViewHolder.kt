package app.cyveto

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shimmer placeholder row in the participant list
 */
class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)

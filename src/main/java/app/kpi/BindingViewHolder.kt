package app.kpi

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComposeBinding

/**
 * View holder to bind Compose UI [ComposeBinding]
 */
class BindingViewHolder(val binding: ComposeBinding) : RecyclerView.ViewHolder(binding.root)

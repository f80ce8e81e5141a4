/*
 * Shows a list of drawable resource IDs as images in a RecyclerView, one row per ID. Each row
 * inflates the same item layout, and binding loads the drawable at that position and applies one
 * fixed tint color.
 */
package iconpicker

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavelio.R
import com.quavelio.databinding.IconImageItemBinding
import app.resource.getColor
import app.resource.getDrawable

class IconImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh after
     * replacing it.
     */
    var icons = listOf<Int>()

    override fun getItemCount(): Int {
        return icons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            IconImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast always holds because onCreateViewHolder only creates IconViewHolder.
        holder as IconViewHolder
        val icon = icons.elementAt(position)
        holder.binding.imageView.let {
            it.setImageDrawable(getDrawable(icon))
            // The tint is set on every bind, so a recycled view always gets the same color.
            it.imageTintList = ColorStateList.valueOf(getColor(R.color.booster_icons_tint))
        }
    }

    class IconViewHolder(
        val binding: IconImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows health source tiles as cards in a RecyclerView and sends taps to a selection callback.
 * Rows come from selectedItems, not from the fixed items list; setSelectedType marks the items of
 * one type as checked and redraws. On bind, the GOOGLE_FIT tile opens a bottom sheet when Google
 * Fit is available, and every other tile, or that tile otherwise, passes its type straight to
 * onSelectionChanged. A checked tile gets a stroke and takes no clicks, and a loading tile shows
 * its progress bar.
 */
package app.cyveto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.HealthSource
import app.resource.getDimension as getDimension2
import app.resource.getString as getString2
import com.jakewharton.rxbinding4.view.clicks
import app.util.content
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.google.android.material.card.MaterialCardView

class HealthTrackerAdapter(
    private val context: Context,
    private val isGoogleFitAvailable: Boolean,
    val fragmentManager: FragmentManager,
    val onSelectionChanged: (HealthSource) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder, so only what callers add here is shown; while it is
     * empty the list has no rows.
     */
    val selectedItems = ArrayList<HealthTrackerItem>()
    val trackerItems get() = items
    val googleFitAvailable get() = isGoogleFitAvailable
    fun onTypeSelected(type: HealthSource) = onSelectionChanged(type)
    /**
     * The four sources in display order; titles are read from string resources when the adapter is
     * built.
     */
    val items = listOf(
            HealthTrackerItem(HealthSource.NONE, R.drawable.ic_none, getString2(R.string.none_title)),
            HealthTrackerItem(HealthSource.GOOGLE_FIT, R.drawable.ic_this_mobile, getString2(R.string.this_mobile_title)),
            HealthTrackerItem(HealthSource.FITBIT, R.drawable.ic_fitbit_logo, getString2(R.string.fitbit_title)),
            HealthTrackerItem(HealthSource.GARMIN, R.drawable.ic_garmin_triangle, getString2(R.string.garmin_title))
    ).toMutableList()
    override fun getItemCount(): Int {
        return selectedItems.size
    }

    /**
     * Every item whose type equals selectedType becomes checked and all others unchecked; a type
     * not in the list clears them all.
     */
    fun setSelectedType(selectedType: HealthSource) {
        selectedItems.forEach {
            it.isChecked = it.type == selectedType
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val trackerHolder = holder as TrackerViewHolder
        val item = selectedItems[position]
        // NONE and GARMIN get fixed square icon sizes from dimensions; other types restore the
        // size recorded when the holder was created, because a recycled holder may still carry a
        // NONE or GARMIN size.
        when(item.type)
        {
            HealthSource.NONE ->{
                                trackerHolder.icon.layoutParams.height = getDimension2(R.dimen.none_tracker_width_height).toInt()

                trackerHolder.icon.layoutParams.width = getDimension2(R.dimen.none_tracker_width_height).toInt()
            }
            HealthSource.GARMIN ->{
                trackerHolder.icon.layoutParams.height = getDimension2(R.dimen.garmin_tracker_width_height).toInt()

                trackerHolder.icon.layoutParams.width = getDimension2(R.dimen.garmin_tracker_width_height).toInt()
            }
            else -> {
                trackerHolder.icon.layoutParams.height = trackerHolder.defaultIconHeight
                trackerHolder.icon.layoutParams.width = trackerHolder.defaultIconWidth
            }
        }
        trackerHolder.icon.setImageResource(item.image)
        trackerHolder.title.text = item.title
        trackerHolder.card.content(item.title)
        trackerHolder.card.contentDescription = item.title
        // For example, GOOGLE_FIT with isGoogleFitAvailable false goes to the else branch and is
        // selected directly.
        if (item.type == HealthSource.GOOGLE_FIT && isGoogleFitAvailable) {
            val clicks = trackerHolder.card.clicks()
            val observer = app.rx.LifecycleSubscriber(OpenTrackerSettingsAction(this,item))
            clicks.subscribe(observer)
            observer.isDisposed
        } else {
            val clicks = trackerHolder.card.clicks()
            val observer = app.rx.LifecycleSubscriber(SelectTrackerAction(this,item))
            clicks.subscribe(observer)
            observer.isDisposed
        }

        // Runs after the click subscription, because setting a click listener makes a view
        // clickable again and would undo the false set here.
        if (item.isChecked) {
            trackerHolder.card.strokeWidth = getDimension2(R.dimen.selected_tracker_stroke_width).toInt()
            trackerHolder.card.isClickable = false
        } else {
            trackerHolder.card.strokeWidth = 0
            trackerHolder.card.isClickable = true
        }

        if (item.isLoading) {
            trackerHolder.progress.show()
        } else {
            trackerHolder.progress.hide()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_health_tracker_tile,parent,false)
        return TrackerViewHolder(inflate)
    }

    inner class TrackerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val icon: ImageView = itemView.findViewById(R.id.ivItem)
        val card: MaterialCardView = itemView.findViewById(R.id.card_main)
        val progress: ProgressBar = itemView.findViewById(R.id.progressBar)
        val title : TextView = itemView.findViewById(R.id.tvTitle)
        /**
         * Read from the inflated layout before any bind changes it, so the else branch above can
         * put the default icon size back.
         */
        val defaultIconHeight: Int = icon.layoutParams.height
        val defaultIconWidth: Int = icon.layoutParams.width

    }
}

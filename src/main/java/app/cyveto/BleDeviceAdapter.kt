/*
 * Shows nearby Bluetooth devices as cards whose status button pairs or unpairs them, and reports
 * each tap to a DeviceClickListener. Rows come from ListAdapter's current list. updateDevice and
 * clearSelection change pairing progress by mutating those items in place and then rebinding every
 * row. One pairingEnabled flag is set by those two methods and read on every bind, and it disables
 * the status button on all rows while a device is reported as paired.
 */
package app.cyveto

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AchievedBinding
import app.rx.LifecycleSubscriber
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import app.util.throttleClicks as throttledClick
import app.bottle2.BottlePrefs
import app.device.VoteItem
import app.resource.getColor
import com.quavelio.R

class BleDeviceAdapter(
    private val listener: DeviceClickListener
) : ListAdapter<VoteItem, BleDeviceAdapter.DeviceViewHolder>(LeaderboardDiffCallback()) {

    /**
     * False while the last device passed to updateDevice was paired; onBindViewHolder copies it
     * onto every row's status button.
     */
    private var pairingEnabled = true

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // A paired item is bound as loading, with a spinner and the status hidden; every other
            // item is bound as un-paired.
            item.paired -> ITEM_TYPE_LOADING
            else -> ITEM_TYPE_UN_PAIRED
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        pairingEnabled = true
        // Items are changed in place rather than through submitList, so no diff runs, and a full
        // rebind is what makes the reset visible.
        currentList.forEach {
            it.selected = false
            it.paired = false
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDevice(bleDeviceModel: VoteItem) {
        // Example: an update with paired = true sets this to false, so after the rebind every
        // row's status button is disabled until clearSelection or an unpaired update.
        pairingEnabled = !bleDeviceModel.paired
        currentList
            .forEach {
                // Rows match by device address, and every item sharing that address takes the new
                // paired and selected flags.
                if (it.deviceDto.address == bleDeviceModel.deviceDto.address) {
                    it.paired = bleDeviceModel.paired
                    it.selected = bleDeviceModel.selected
                }
            }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val meal = getItem(position)
        val viewType = getItemViewType(position)
        val context = holder.itemView.context

        // The card title is the label BottlePrefs keeps for the device name.
        val bottleName = BottlePrefs.getBottleLabel(meal.deviceDto.name)
        holder.nameText.text = bottleName

        when (viewType) {
            ITEM_TYPE_UN_PAIRED -> {
                holder.setLoading(false)
                holder.card.setCardBackgroundColor(getColor(R.color.bg_pairing_step_color))
                holder.statusText.text = context.getString(R.string.pair)
            }

            ITEM_TYPE_PAIRED -> {
                holder.setLoading(false)
                holder.card.setCardBackgroundColor(getColor(R.color.color_steps_progress))
                holder.statusText.text = context.getString(R.string.unpair)
            }

            ITEM_TYPE_LOADING -> holder.setLoading(true)
        }
        // This runs after setLoading, so it overrides the enabled state set there: an un-paired
        // row bound while another device pairs stays disabled.
        holder.statusText.isEnabled = pairingEnabled
        val clickSubscriber = LifecycleSubscriber<Unit> {
            // Reports the item bound at this point, not one looked up at click time.
            listener.onDeviceClick(meal)
        }
        holder.statusText.throttledClick().subscribe(clickSubscriber)
        clickSubscriber.isDisposed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // All view types share one layout, and only onBindViewHolder tells them apart; the view is
        // not attached here because RecyclerView adds it itself.
        val binding = AchievedBinding.bind(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.lyt_ble_device, parent, false)
        )
        return DeviceViewHolder(binding)
    }

    inner class DeviceViewHolder(binding: AchievedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameText: TextView = binding.deviceNameView
        val statusText: TextView = binding.pairingStatusView
        val card: CardView = binding.cardViewAchieved
        val progressBar: ProgressBar = binding.progressBar

        /**
         * Loading swaps the status button for the spinner and disables it. Not loading restores
         * and enables it, which onBindViewHolder may then override.
         */
        fun setLoading(loading: Boolean) {
            if (loading) {
                progressBar.show()
                statusText.hide()
                statusText.isEnabled = false
            } else {
                progressBar.hide()
                statusText.show()
                statusText.isEnabled = true
            }
        }
    }

    companion object {
        private const val ITEM_TYPE_UN_PAIRED = 0
        private const val ITEM_TYPE_PAIRED = 1
        private const val ITEM_TYPE_LOADING = 3
    }

    interface DeviceClickListener {
        /**
         * Receives the item whose status button was tapped, after click throttling.
         */
        fun onDeviceClick(item: VoteItem)
    }
}

/*
 * Shows health conditions as title, description and switch rows in a RecyclerView.
 * onCreateViewHolder inflates a row and stores its views in the holder's lateinit fields, and
 * onBindViewHolder then fills them from the item at that position. Each bind subscribes the
 * switch's clicks to a ConditionToggleCallback, which flips all items of that type and calls back
 * the listener. getUncheckedTypes reports the type values of the rows currently switched off.
 */
package app.cyveto

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.R

class HealthConditionsAdapter(
    private val context: Context,
    val items: List<HealthCondition>,
    val listener: ActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Collects each unchecked item's type.value in list order; if several items share a type, its
     * value appears once per item.
     */
    fun getUncheckedTypes(): ArrayList<String> {
        return ArrayList(items.filterNot{ it.checked }.map { it.type.value })
    }

    /** Property form of [getUncheckedTypes]. */
    val uncheckedTypes: ArrayList<String>
        @JvmName("uncheckedTypesProperty") get() = getUncheckedTypes()

    inner class ConditionViewHolder : RecyclerView.ViewHolder {
         // Assigned in onCreateViewHolder right after construction; reading them before that
         // throws UninitializedPropertyAccessException.
         lateinit var titleView: TextView
        lateinit var descriptionView: TextView
        lateinit var switchView: SwitchCompat

        constructor(itemView: View) : super(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conditionHolder : ConditionViewHolder = holder as ConditionViewHolder
        val item = items[position]
        conditionHolder.titleView.text = item.title
        conditionHolder.descriptionView.text = item.description
        conditionHolder.switchView.isChecked = item.checked
        conditionHolder.switchView.contentDescription = item.title + "\n" + item.description

        // Move events are consumed before the switch sees them, so it cannot be dragged, while
        // down and up still arrive and a tap counts as a click.
        conditionHolder.switchView.setOnTouchListener { _, event -> event.actionMasked == MotionEvent.ACTION_MOVE }

        val clicks = conditionHolder.switchView.clicks()
        val observer = app.rx.LifecycleSubscriber(ConditionToggleCallback(this, item))
        clicks.subscribe(observer)
        observer.isDisposed

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_health_conditions, parent, false)
        val holder = ConditionViewHolder(view)
        holder.titleView = view.findViewById(R.id.tvTitle)
        holder.descriptionView = view.findViewById(R.id.tvDescription)
        holder.switchView = view.findViewById(R.id.switchItem)
        val layout = view.findViewById<ConstraintLayout>(R.id.main_layout)
        return holder
    }
}

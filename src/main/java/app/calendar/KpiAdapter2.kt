/*
 * Draws one dot per KPI, tinted by KPI type when its target is reached and grey otherwise.
 * `setKpis` copies the list and, when it has exactly five entries, inserts a copy of the last
 * entry at index 4; `onBindViewHolder` then sets that position gone, so five dots stay visible
 * across six positions.
 */
package app.calendar

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.domain.KpiType
import app.resource.getColorStateList
import app.ui.binding.ViewOnlyBinding
import app.util.setGone as gone
import app.util.setVisible as visible
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto

class KpiAdapter2() : RecyclerView.Adapter<KpiAdapter2.KpiViewHolder>() {
    /**
     * The property setter is renamed on the JVM because its default name would clash with the
     * `setKpis(List)` function below.
     */
    @set:JvmName("replaceKpis")
    var kpis: List<KpiDto> = emptyList()

    override fun getItemCount(): Int = kpis.size

    fun setKpis(list: List<KpiDto>) {
        val kpis = list.map { it.copy() }.toMutableList()
        // With five KPIs an extra item goes in at index 4; it is hidden when bound
        if (kpis.size == 5) kpis.add(4, kpis.last())
        // Example: [A, B, C, D, E] becomes [A, B, C, D, E, E], which has six entries.
        this.kpis = kpis
    }

    override fun onBindViewHolder(
        holder: KpiViewHolder,
        position: Int
    ) {
        val kpi = kpis[position]
        val binding = holder.binding
        // Position 4 is hidden only when it is not the last position. After `setKpis` with five
        // KPIs, index 4 holds the inserted copy, but a five-entry list assigned through
        // `replaceKpis` shows its index 4.
        if (position == 4 && position != kpis.lastIndex) {
            binding.root.gone()
        } else {
            binding.root.visible()
            var colorState: ColorStateList =
                getColorStateList(R.color.kpi_dot_unfinished_color)!!
            // Unreached KPIs keep the unfinished colour. Reached ones are coloured by type, and
            // any type other than the four listed gets green.
            if (kpi.targetReached) {
                colorState = getColorStateList(
                    when (kpi.name) {
                        KpiType.steps -> R.color.yellow_dot_color
                        KpiType.calories -> R.color.orange_dot_color
                        KpiType.sleep -> R.color.purple_dot_color
                        KpiType.water -> R.color.blue_dot_color
                        else -> R.color.green_dot_color
                    }
                )!!
            }
            binding.root.backgroundTintList = colorState
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): KpiViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.kpi_dot_unfinished, parent, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        val binding = ViewOnlyBinding(
            rootView
        )
        return KpiViewHolder(binding)
    }

    inner class KpiViewHolder(val binding: ViewOnlyBinding) : RecyclerView.ViewHolder(binding.root)
}

package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * A row of the growth tracker's records list (view_holder_growth_tracker_records_item): the day's
 * date and the child's age, and the weight, height and head size measured that day, each in the
 * units it is shown in; marked while selected in action mode. A tap hands the record to
 * [onItemClick], a long tap to [onLongClick] (whose Boolean answer decides whether it is consumed).
 */
class MultiTypeViewHolder4(
    view: View,
    onItemClick: (Any?) -> Any?,
    onLongClick: (Any?) -> Any?,
) : BaseViewHolder(view, null) {

    private val dateView: TextView = view.findViewById(R.id.date)
    private val ageView: TextView = view.findViewById(R.id.age)
    private val weightView: TextView = view.findViewById(R.id.weight)
    private val heightView: TextView = view.findViewById(R.id.height)
    private val headSizeView: TextView = view.findViewById(R.id.headSize)

    init {
        view.setOnClickListener {
            (item as GrowthTrackerRecordsItem?)?.let { onItemClick(it.payload) }
        }
        view.setOnLongClickListener(LongClickHandler(2, this, onLongClick))
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val row = item as GrowthTrackerRecordsItem
        val record = row.record
        dateView.text = DateFormatter.formatDate(record.targetDate)
        ageView.text = record.age
        bindValue(weightView, record.weight, isWeight = true)
        bindValue(heightView, record.height, isWeight = false)
        bindValue(headSizeView, record.headSize, isWeight = false)
        itemView.isActivated = row.isSelected
    }

    private fun bindValue(view: TextView, data: RecordWithAdditionalData?, isWeight: Boolean) =
        bindGrowthValue(view, data, isWeight)
}

/** Weights are stored in kg (lb / oz when imperial), lengths in cm (in when imperial). */
internal fun bindGrowthValue(view: TextView, data: RecordWithAdditionalData?, isWeight: Boolean) {
        view.isVisible = data != null
        if (data == null) return
        val value = data.record.value
        val resources = view.resources
        view.text = when {
            isWeight && data.displayInImperialUnits -> {
                val totalPounds = value / 0.45359237
                var pounds = floor(totalPounds).toInt()
                var ounces = ((totalPounds - pounds) * 16).roundToInt()
                if (ounces == 16) {
                    pounds += 1
                    ounces = 0
                }
                "$pounds / $ounces ${resources.getString(R.string.units__lb_oz)}"
            }
            isWeight -> "%.2f %s".format(value, resources.getString(R.string.units__kg))
            data.displayInImperialUnits -> "%.1f %s".format(value / 2.54, resources.getString(R.string.units__in))
            else -> "%.1f %s".format(value, resources.getString(R.string.units__cm))
        }
    }

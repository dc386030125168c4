package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The growth tracker's latest measurements row (GrowthTrackerLatestRecordsItem): the newest
 * weight, height and head size, each in the units it is shown in, as the records rows show them;
 * a measurement the child has none of is hidden.
 */
class GrowthTrackerLatestRecordsViewHolder(view: View) : BaseViewHolder(view, null) {
    private val weightView: TextView = view.findViewById(R.id.weight)
    private val heightView: TextView = view.findViewById(R.id.height)
    private val headSizeView: TextView = view.findViewById(R.id.headSize)

    override fun bindItem(item: ListItem5, position: Int) {
        val latest = item as GrowthTrackerLatestRecordsItem
        bindGrowthValue(weightView, latest.firstRecord, isWeight = true)
        bindGrowthValue(heightView, latest.secondRecord, isWeight = false)
        bindGrowthValue(headSizeView, latest.thirdRecord, isWeight = false)
    }
}

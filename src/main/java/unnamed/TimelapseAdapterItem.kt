/*
 * List item for a TimelapseFile: two items match when their files are equal, the file id serves as
 * item id, and the row uses the timelapse layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal data class TimelapseAdapterItem(val timelapseFile: TimelapseFile) : ListItem5(null) {
    private val fileId = timelapseFile.id

    override fun isSameItem(item: ListItem5): Boolean {
        return item is TimelapseAdapterItem && timelapseFile == item.timelapseFile
    }

    override val itemId: Any get() {
        return fileId
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_timelapse_item
    }
}

/*
 * Bundles chart HTML, three optional latest* values and a list of records, compared by value over
 * all five fields.
 */
package unnamed

class RecordsData(
    val chartHtml: String,
    val latestWeightData: AppLockPreferences_AppLockSwitch?,
    val latestHeightData: AppLockPreferences_AppLockSwitch?,
    val latestHeadSizeData: AppLockPreferences_AppLockSwitch?,
    val records: List<AppLockPreferences_AddEventLockSwitch>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordsData) return false
        if (chartHtml != other.chartHtml) return false
        if (latestWeightData != other.latestWeightData) return false
        if (latestHeightData != other.latestHeightData) return false
        if (latestHeadSizeData != other.latestHeadSizeData) return false
        // Lists compare element by element in order, so the same records in another order make the
        // two objects unequal.
        return records == other.records
    }

    override fun hashCode(): Int {
        // Folds the five fields with the multiplier 31 in the order equals checks them; each null
        // latest* value adds 0, and the list hash depends on element order, matching equals.
        var result = chartHtml.hashCode()
        result = 31 * result + (latestWeightData?.hashCode() ?: 0)
        result = 31 * result + (latestHeightData?.hashCode() ?: 0)
        result = 31 * result + (latestHeadSizeData?.hashCode() ?: 0)
        result = 31 * result + records.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordsData(chartHtml=$chartHtml, latestWeightData=$latestWeightData, latestHeightData=$latestHeightData, latestHeadSizeData=$latestHeadSizeData, records=$records)"
    }
}

/*
 * Holds a growth tracker records screen's state: chart HTML, latest weight, height and head size
 * entries, the record list, selected ids and action mode.
 */
package unnamed

data class GrowthTrackerRecordsData(val chartHtml: String,
                                    val latestWeightData: RecordWithAdditionalData?,
                                    val latestHeightData: RecordWithAdditionalData?,
                                    val latestHeadSizeData: RecordWithAdditionalData?,
                                    val records: List<GrowthTrackerRecord>,
                                    val selectedRecordIds: Set<String>,
                                    val isInActionMode: Boolean,
                                    val actionModeTitle: String?,
                                    val pageViewId: String?) {

    /**
     * Prints every property by name, including chartHtml in full, so the string grows with the
     * chart markup and the record list.
     */
    override fun toString(): String =
            "GrowthTrackerRecordsData(chartHtml=$chartHtml" +
                    ", latestWeightData=$latestWeightData" +
                    ", latestHeightData=$latestHeightData" +
                    ", latestHeadSizeData=$latestHeadSizeData" +
                    ", records=$records" +
                    ", selectedRecordIds=$selectedRecordIds" +
                    ", isInActionMode=$isInActionMode" +
                    ", actionModeTitle=$actionModeTitle" +
                    ", pageViewId=$pageViewId)"

}

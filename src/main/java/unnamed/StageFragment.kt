package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.YourBody

/**
 * Stage content: size comparisons, baby and body sections as captions and HTML, and fruit length
 * and weight in default and metric forms; every field is nullable.
 */
data class StageFragment(
    val sizeComparisons: List<SizeComparison2?>?,
    val yourBaby: YourBaby?,
    val yourBabyCaption: String?,
    val yourBabyHtml: String?,
    val yourBody: YourBody?,
    val yourBodyCaption: String?,
    val yourBodyHtml: String?,
    val fruitLength: String?,
    val fruitWeight: String?,
    val fruitLengthMetric: String?,
    val fruitWeightMetric: String?
) :
    DataModel

/*
 * A SymptomState carrying visible rows, a hidden-row count and blurb texts.
 */
package unnamed

data class HasData(val rows: List<SymptomItemRow>,
                   val hiddenCount: Int,
                   val contentBlurb: String,
                   val contentBlurbImpressionDescription: String?) : SymptomState

/*
 * Wraps the list of FeelingsForTimeOfDay entries in one data-class value.
 */
package unnamed

data class Feelings(
    val forTimeOfDay: List<FeelingsForTimeOfDay>
)

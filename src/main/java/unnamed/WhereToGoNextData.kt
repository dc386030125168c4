/*
 * A baby names state holding an optional whereToGoNext value; it prints as Data(...).
 */
package unnamed

data class WhereToGoNextData(
    val whereToGoNext: WhereToGoNext?,
) : BabyNamesState {
    override fun toString(): String = "Data(whereToGoNext=$whereToGoNext)"
}

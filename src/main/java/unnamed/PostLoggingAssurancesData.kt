/*
 * Holds an optional postLoggingAssurances value as a BabyNamesState, printed as Data(...).
 */
package unnamed

data class PostLoggingAssurancesData(
    val postLoggingAssurances: PostLoggingAssurances?
) : BabyNamesState {
    override fun toString(): String = "Data(postLoggingAssurances=$postLoggingAssurances)"
}

/*
 * Pairs a zdId string with a list p whose elements may be of any type.
 */
package unnamed

data class ZdCoreModel(
    val zdId: String,
    val p: List<*>,
)

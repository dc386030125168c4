/*
 * Pairs a type name with a baby name; toString labels it Node.
 */
package unnamed

internal data class BabyNameNode2(
    val typeName: String,
    val babyName: BabyName2
) {
    override fun toString(): String = "Node(__typename=$typeName, babyName=$babyName)"
}

/*
 * An address record with street, city, state, postal code and optional attributions.
 */
package unnamed

data class Place2(
    val street: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val attributions: List<*>?
) {
    /**
     * Prints under the name Place, not Place2.
     */
    override fun toString(): String =
        "Place(street=$street, city=$city, state=$state, postalCode=$postalCode, attributions=$attributions)"
}

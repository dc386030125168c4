/*
 * A content update carrying a list of possibly null ad items; toString omits the list.
 */
package unnamed

public data class AdRequestsUpdate(
    val requests: List<AdItem?>
) : ContentUpdate {
    override fun toString(): String = "AdRequestsUpdate()"
}

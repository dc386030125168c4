package unnamed

import com.fenvetix.advertisement.AdRequest

public data class AdRequestsUpdate(
    val requests: List<AdRequest?>
) : ContentUpdate {
    /**
     * Prints no fields, so logs never show the request list. Equality still compares requests.
     */
    override fun toString(): String = "AdRequestsUpdate()"
}

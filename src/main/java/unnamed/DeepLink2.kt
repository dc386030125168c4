/*
 * Parcelable Consent2 holding an optional anchor offer id, printed as DeepLink.
 */
package unnamed

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLink2(val anchorOfferId: Long?) : Consent2 {
    override fun toString(): String = "DeepLink(anchorOfferId=$anchorOfferId)"
}

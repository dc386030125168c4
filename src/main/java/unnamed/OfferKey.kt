package unnamed

import android.os.Parcelable

/**
 * An offer as the address-capture dialogs get it in their arguments and as the offers screen keeps
 * the submitted ones: known by its id. LeadGenOffer is one.
 */
interface OfferKey : Parcelable {
    val id: Long
}

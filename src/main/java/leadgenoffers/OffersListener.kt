package leadgenoffers

import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer

/** The offers screen as the address capture dialog answers it: the address the user gave for [offer]. */
interface OffersListener {
    fun onUserInfoReceived(offer: LeadGenOffer, userInfo: LeadgenUserInfo)
}

package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an address capture form (US or UK) shows and where its result goes, passed to the form
 * under "ARGS.config". Empty texts keep the layout's own; [buttonMargin] is in pixels; [prefill]
 * fills the fields on first creation.
 */
@Parcelize
data class AddressCaptureConfig(
    val flow: Consent2,
    val postcodeLookupApiKey: String?,
    val title: String?,
    val description: String?,
    val continueText: String?,
    val buttonMargin: Int?,
    val completeLaterText: String?,
    val showCompleteLater: Boolean,
    val isForThisPregnancy: Boolean,
    val showOffers: Boolean,
    val showCancel: Boolean,
    val prefill: Artwork?,
    val loadConsentFeed: Boolean,
) : Parcelable

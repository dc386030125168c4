package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A widget's card link handed to the deep link resolver screen (WidgetDeepLinkRouter.openCard):
 * the card's id, whether it was already handled (the widget passes false) and the referrer to record.
 */
data class DeepLinkRequest(val cardId: String, val handled: Boolean, override val referrer: String?) : ReferralData {

    /** Write order must match createFromParcel: card id, handled, then referrer. */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(cardId)
        writeInt(if (handled) 1 else 0)
        writeString(referrer)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkRequest> {
        override fun createFromParcel(parcel: Parcel): DeepLinkRequest =
            DeepLinkRequest(parcel.readString()!!, parcel.readInt() != 0, parcel.readString())

        override fun newArray(size: Int): Array<DeepLinkRequest?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
}

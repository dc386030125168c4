package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The welcome screen texts of a welcome-test variant (the variation's welcomeScreen in the test
 * config: shortText, longText and the get-started button's ctaText), as the carousel variant
 * ([Carousel2.welcomeScreenData]) carries them; any may be missing. Parcelled inline, field by
 * field, in this order.
 */
data class WelcomeScreenTexts(
    val shortText: String?,
    val longText: String?,
    val ctaText: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(shortText)
        writeString(longText)
        writeString(ctaText)
    }

    companion object CREATOR : Parcelable.Creator<WelcomeScreenTexts> {
        override fun createFromParcel(parcel: Parcel): WelcomeScreenTexts =
            WelcomeScreenTexts(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<WelcomeScreenTexts?> = arrayOfNulls(size)
    }
}

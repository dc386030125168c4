/*
 * The title page of a quiz, with its text and the medical reviewer's image, name and optional
 * title, which can be written to a Parcel. writeToParcel writes the six fields in declared order,
 * and CREATOR must read them back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Title2(
    val eyebrow: String,
    val title: String,
    val body: String,
    val medicalReviewerImageUrl: String,
    val medicalReviewerName: String,
    val medicalReviewerTitle: String?
) : QuizPage, ParcelableItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Title(eyebrow=$eyebrow, title=$title, body=$body, medicalReviewerImageUrl=$medicalReviewerImageUrl, medicalReviewerName=$medicalReviewerName, medicalReviewerTitle=$medicalReviewerTitle)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eyebrow)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(medicalReviewerImageUrl)
        parcel.writeString(medicalReviewerName)
        // This field may be null, so the reading side must accept null here.
        parcel.writeString(medicalReviewerTitle)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Title2> = ParcelCreatorSwitch(19) as Parcelable.Creator<Title2>
    }
}

/*
 * A parcelable poll with id, url, title, optional description and answers.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Poll(val pollId: Long, val url: String, val title: String, val description: String?,
                val answers: List<Answer>): Parcelable {

    override fun describeContents() = 0

    override fun toString() = "Poll(id=$pollId, url=$url, title=$title, description=$description" +
            ", answers=$answers)"

    /**
     * Writes the fields in a fixed order, then the answer count, then each answer. Reading them
     * back must follow this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pollId)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(parcel, flags)
        }
    }

    companion object {

        /**
         * Obtained from ParcelCreatorSwitch with argument 14 and cast unchecked, as Parcelable
         * needs this static CREATOR field.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = ParcelCreatorSwitch (14) as Parcelable.Creator<Poll>

    }
}

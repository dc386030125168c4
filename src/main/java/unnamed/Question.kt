package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Question(val text: String?, val answers: List<ConsentTopic>) : Parcelable {
    companion object {
        @JvmField val CREATOR = ParcelCreator<Question>(18)
    }

    override
    fun describeContents() = 0
    override
    /**
     * Writes text, then the answer count, then each answer, so a reader must consume them in this
     * order.
     */
    fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // Size followed by each answer written in place
        dest.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(dest, flags)
        }
    }
}

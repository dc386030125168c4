package unnamed

import android.os.Parcel
import android.os.Parcelable

/** An answer that ends the quiz, showing [message]. */
data class EndMessage(val message: String) : AnswerAction {

    /** The message alone, as ParcelCreator(16) reads it back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<EndMessage> = ParcelCreator(16) as Parcelable.Creator<EndMessage>
    }
}

/*
 * Holds loyalty-program tracking fields: an element ID, the internal sub-source, tactic, section,
 * page type, page ID, form ID and form page, and an optional content stage name. It is Parcelable
 * so it can travel in an Intent or Bundle. writeToParcel writes the fields in declaration order
 * and CREATOR reads them back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramTrackingMetadata(
    val elementId: String,
    val internalSubSource: String,
    val internalTactic: String,
    val internalSection: String,
    val internalPageType: String,
    val internalPageId: String,
    val internalFormId: String,
    val internalFormPage: String,
    val internalContentStageName: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel values carry no names, so this order must match the reads in createFromParcel field
     * for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(elementId)
            writeString(internalSubSource)
            writeString(internalTactic)
            writeString(internalSection)
            writeString(internalPageType)
            writeString(internalPageId)
            writeString(internalFormId)
            writeString(internalFormPage)
            writeString(internalContentStageName)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramTrackingMetadata> {
        /**
         * Each !! throws NullPointerException if that slot held null; only
         * internalContentStageName may come back null.
         */
        override fun createFromParcel(parcel: Parcel): LoyaltyProgramTrackingMetadata {
            with(parcel) {
                return LoyaltyProgramTrackingMetadata(
                    elementId = readString()!!,
                    internalSubSource = readString()!!,
                    internalTactic = readString()!!,
                    internalSection = readString()!!,
                    internalPageType = readString()!!,
                    internalPageId = readString()!!,
                    internalFormId = readString()!!,
                    internalFormPage = readString()!!,
                    internalContentStageName = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<LoyaltyProgramTrackingMetadata?> {
            return arrayOfNulls(size)
        }
    }
}

/** The loyalty screens' tracking metadata under the name their callers use. */
typealias LoyaltyTrackingMetadata = LoyaltyProgramTrackingMetadata

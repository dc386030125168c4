/*
 * Holds one child's growth entry for a target date, with optional weight, height and head-size
 * data, and parcels it by hand. writeToParcel and CREATOR.createFromParcel must agree on one
 * layout: the six scalar fields in declaration order, then, for each optional measurement, an int
 * flag, followed by that record's own parcel data when the flag is 1. equals and hashCode cover
 * all nine properties, so records with equal fields count as the same key.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class GrowthTrackerRecord(
    val id: String,
    val userId: String,
    val childId: Long,
    val childBirthdate: Long,
    val targetDate: Long,
    val age: String,
    val weight: RecordWithAdditionalData?,
    val height: RecordWithAdditionalData?,
    val headSize: RecordWithAdditionalData?,
) : Parcelable {

    /**
     * 0 means the parceled content holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Example: with no weight but with height and head size, the tail is 0, 1, height data, 1,
     * head-size data; reordering fields or dropping a flag would make the reader take the wrong
     * bytes for everything after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeLong(childId)
        dest.writeLong(childBirthdate)
        dest.writeLong(targetDate)
        dest.writeString(age)
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            weight.writeToParcel(dest, flags)
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            height.writeToParcel(dest, flags)
        }
        if (headSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            headSize.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrowthTrackerRecord) return false
        if (id != other.id) return false
        if (userId != other.userId) return false
        if (childId != other.childId) return false
        if (childBirthdate != other.childBirthdate) return false
        if (targetDate != other.targetDate) return false
        if (age != other.age) return false
        if (weight != other.weight) return false
        if (height != other.height) return false
        if (headSize != other.headSize) return false
        return true
    }

    override fun hashCode(): Int {
        // The usual 31-multiplier fold over the same fields equals checks; absent measurements add
        // 0, so equal records always hash alike.
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + childId.hashCode()
        result = 31 * result + childBirthdate.hashCode()
        result = 31 * result + targetDate.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (headSize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GrowthTrackerRecords(id=$id, userId=$userId, childId=$childId, childBirthdate=$childBirthdate, targetDate=$targetDate, age=$age, weight=$weight, height=$height, headSize=$headSize)"
    }

    companion object CREATOR : Parcelable.Creator<GrowthTrackerRecord> {
        /**
         * Reads in exactly the order writeToParcel wrote; the !! makes a null id, userId or age
         * fail with a NullPointerException instead of yielding a record.
         */
        override fun createFromParcel(parcel: Parcel) = GrowthTrackerRecord(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcelableCreator<RecordWithAdditionalData>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<RecordWithAdditionalData>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<RecordWithAdditionalData>().createFromParcel(parcel),
        )

        /**
         * Array of nulls that the Parcelable framework fills when reading a list of records.
         */
        override fun newArray(size: Int) = arrayOfNulls<GrowthTrackerRecord>(size)
    }
}

package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * One Creator for several parcelable types; the kind given at construction picks the type that
 * createFromParcel builds and newArray allocates (10: MaxDateRule, 28: Control). Each case reads
 * the fields in the order the type's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreators<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // MaxDateRule: the Calendar as Serializable, then the error message.
        10 -> MaxDateRule(parcel.readSerializable() as Calendar, parcel.readString()!!)
        // Control: headline, then description.
        28 -> Control(parcel.readString()!!, parcel.readString()!!)
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        10 -> arrayOfNulls<MaxDateRule>(size)
        28 -> arrayOfNulls<Control>(size)
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    } as Array<T?>
}

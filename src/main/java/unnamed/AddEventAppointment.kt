package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class AddEventAppointment(
  val appointmentType: String? = null,
  val note: String? = null,
  val date: Calendar? = null,
  val firebaseSource: String = "Homefeed",
  val sourceContextFormPage: String = "other"
) : AddEvent {

  companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<AddEventAppointment> = ParcelableFactory(9) as Parcelable.Creator<AddEventAppointment>
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Written in declaration order; the creator must read back in this order, with date as a
   * Serializable.
   */
  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(appointmentType)
    parcel.writeString(note)
    parcel.writeSerializable(date)
    parcel.writeString(firebaseSource)
    parcel.writeString(sourceContextFormPage)
  }
}
